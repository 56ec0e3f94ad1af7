/*
 * Dagger factory that creates a new CameraPreviewPresenterImpl on each get call from the view
 * provider, then sets its scheduler provider through the setter before returning it.
 */
package io.velsavio.capture.feature.camera.preview;

import dagger.internal.Factory;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;

import javax.inject.Provider;

public final class CameraPreviewPresenter_Factory implements Factory {
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<CameraPreviewView> viewProvider;

    @Override public final Object get() {
        CameraPreviewPresenterImpl cameraPreviewPresenterImpl = new CameraPreviewPresenterImpl(this.viewProvider.get());
        // Set after construction because the constructor takes only the view.
        cameraPreviewPresenterImpl.setSchedulerProvider(this.schedulerProvider.get());
        return cameraPreviewPresenterImpl;
    }

    public CameraPreviewPresenter_Factory(Provider<CameraPreviewView> viewProvider, Provider<SchedulerProvider> schedulerProvider) {
        super();
        this.viewProvider = viewProvider;
        this.schedulerProvider = schedulerProvider;
    }
}
