/*
 * Declares a dagger-android injector interface and abstract builder for CameraCaptureActivity;
 * neither adds members beyond AndroidInjector's.
 */
package io.velsavio.capture;

import dagger.android.AndroidInjector;
import io.velsavio.capture.feature.camera.capture.CameraCaptureActivity;

public abstract class CameraCaptureActivityModule {
    public interface Subcomponent extends AndroidInjector<CameraCaptureActivity> {
        abstract class Builder extends AndroidInjector.Builder<CameraCaptureActivity> {}
    }
}
