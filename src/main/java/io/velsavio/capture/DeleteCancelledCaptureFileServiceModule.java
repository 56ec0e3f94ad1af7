/*
 * Declares the AndroidInjector interface for DeleteCancelledCaptureFileService, a service rather
 * than an activity, plus its empty abstract builder.
 */
package io.velsavio.capture;

import dagger.android.AndroidInjector;
import io.velsavio.capture.support.camera.service.DeleteCancelledCaptureFileService;

public abstract class DeleteCancelledCaptureFileServiceModule {
    public interface Subcomponent extends AndroidInjector<DeleteCancelledCaptureFileService> {
        abstract class Builder extends AndroidInjector.Builder<DeleteCancelledCaptureFileService> {}
    }
}
