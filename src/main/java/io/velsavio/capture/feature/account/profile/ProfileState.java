package io.velsavio.capture.feature.account.profile;

import io.velsavio.capture.feature.base.FeaturePresenter;

/**
 * Presenter side of the profile screen. It drives ProfileView from its own lifecycle, so the
 * screen needs nothing beyond onStart and onStop.
 */
public interface ProfileState extends FeaturePresenter<ProfileView> {
}
