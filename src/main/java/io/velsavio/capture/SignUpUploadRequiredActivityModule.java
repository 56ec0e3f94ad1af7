/*
 * Declares the dagger-android injector interface for SignUpUploadRequiredActivity and its abstract
 * builder, which adds nothing to AndroidInjector.Builder.
 */
package io.velsavio.capture;

import dagger.android.AndroidInjector;
import io.velsavio.capture.feature.authentication.upload.SignUpUploadRequiredActivity;

public abstract class SignUpUploadRequiredActivityModule {
    public interface Subcomponent extends AndroidInjector<SignUpUploadRequiredActivity> {
        abstract class Builder extends AndroidInjector.Builder<SignUpUploadRequiredActivity> {}
    }
}
