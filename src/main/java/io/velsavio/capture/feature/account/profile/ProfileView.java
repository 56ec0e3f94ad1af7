package io.velsavio.capture.feature.account.profile;

import io.reactivex.Observable;
import io.velsavio.capture.feature.account.profile.model.UserModel;
import io.velsavio.capture.feature.base.FeatureView;

/**
 * Contract the profile presenter drives. The name fields and the camera and gallery actions are
 * exposed as separate Observable streams.
 */
public interface ProfileView extends FeatureView<ProfileState> {
  void showUser(UserModel model);

  void showUserName(String name);

  Observable<String> observeUserName();

  Observable<String> observeTwitterUserName();

  Observable<String> observeInstagramUserName();

  Observable<Object> cameraClicks();

  Observable<Object> galleryClicks();

  void showAvatarLoading();

  void hideAvatarLoading();

  void showUnknownError();
}
