/*
 * Declares the dagger-android injector interface and empty abstract builder used to inject
 * ShotDetailActivity's members.
 */
package io.velsavio.capture;

import dagger.android.AndroidInjector;
import io.velsavio.capture.feature.shotdetail.ShotDetailActivity;

public abstract class ShotDetailActivityModule {
    public interface Subcomponent extends AndroidInjector<ShotDetailActivity> {
        abstract class Builder extends AndroidInjector.Builder<ShotDetailActivity> {}
    }
}
