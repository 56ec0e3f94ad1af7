package io.velsavio.capture.feature.account.profile;

import io.reactivex.p;
import io.velsavio.capture.feature.account.profile.model.UserModel;
import io.velsavio.capture.feature.base.FeatureView;

/**
 * Contract the profile presenter drives. The name fields and the camera and gallery actions are
 * exposed as separate p streams.
 */
public interface ProfileView extends FeatureView<ProfileState> {
  void showUser(UserModel model);

  void showUserName(String name);

  p<String> observeUserName();

  p<String> observeTwitterUserName();

  p<String> observeInstagramUserName();

  p<Object> cameraClicks();

  p<Object> galleryClicks();

  void showLoading2();

  void hideLoading2();

  void showUnknownError();
}
