/*
 * Declares the AndroidInjector interface for the UploadManagerService service and its empty
 * abstract builder for member injection.
 */
package io.velsavio.capture;

import dagger.android.AndroidInjector;
import io.velsavio.capture.service.uploadmanager.service.UploadManagerService;

public abstract class UploadManagerServiceModule {
    public interface Subcomponent extends AndroidInjector<UploadManagerService> {
        abstract class Builder extends AndroidInjector.Builder<UploadManagerService> {}
    }
}
