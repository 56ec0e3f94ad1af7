/*
 * Nests the AndroidInjector interface for CameraPreviewActivity together with an abstract builder
 * that declares nothing beyond AndroidInjector.Builder.
 */
package io.velsavio.capture;

import dagger.android.AndroidInjector;
import io.velsavio.capture.feature.camera.preview.CameraPreviewActivity;

public abstract class CameraPreviewActivityModule {
    public interface Subcomponent extends AndroidInjector<CameraPreviewActivity> {
        abstract class Builder extends AndroidInjector.Builder<CameraPreviewActivity> {}
    }
}
