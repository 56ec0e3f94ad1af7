package io.velsavio.capture.repository.authentication;

import io.reactivex.b_2;
import io.reactivex.y;
import io.velsavio.capture.model.RegistrationRequest;
import io.velsavio.capture.model.RegistrationWithEmailRequest;
import io.velsavio.capture.model.User;

public interface AuthenticationRepository {

  y<User> login(RegistrationRequest request);

  b_2 loginWithSocial(RegistrationWithEmailRequest authProviderId);

  b_2 verifyAccount(String userId);

  y<User> refreshSession();

  /**
   * Unlike the other calls, this and logout return directly instead of a reactive type.
   */
  String getAccessToken();

  void logout();

  y<User> loginWithEmail(String email, String password);

  y<User> register(String email, String password, String name);

  y<Boolean> isAuthenticated();

  b_2 resetPassword(String email);

  y<User> updateCredentials(String currentPassword, String newPassword);
}
