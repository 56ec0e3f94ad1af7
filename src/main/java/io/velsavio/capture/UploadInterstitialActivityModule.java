/*
 * Declares the dagger-android injector interface for UploadInterstitialActivity together with an
 * abstract builder inheriting all from AndroidInjector.Builder.
 */
package io.velsavio.capture;

import dagger.android.AndroidInjector;
import io.velsavio.capture.feature.interstitial.UploadInterstitialActivity;

public abstract class UploadInterstitialActivityModule {
    public interface Subcomponent extends AndroidInjector<UploadInterstitialActivity> {
        abstract class Builder extends AndroidInjector.Builder<UploadInterstitialActivity> {}
    }
}
