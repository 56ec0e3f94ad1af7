/*
 * Declares the dagger-android injector interface for EnqueueUploadService along with an abstract
 * builder adding no members of its own.
 */
package io.velsavio.capture;

import dagger.android.AndroidInjector;
import io.velsavio.capture.service.uploadmanager.service.EnqueueUploadService;

public abstract class EnqueueUploadServiceModule {
    public interface Subcomponent extends AndroidInjector<EnqueueUploadService> {
        abstract class Builder extends AndroidInjector.Builder<EnqueueUploadService> {}
    }
}
