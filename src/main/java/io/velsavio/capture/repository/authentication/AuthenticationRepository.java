/*
 * Contract for signing in, signing in through a social provider, verifying an account, refreshing
 * the session, resetting a password, changing credentials and logging out. Most calls return an
 * RxJava Single or Completable.
 */
package io.velsavio.capture.repository.authentication;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.velsavio.capture.model.RegistrationRequest;
import io.velsavio.capture.model.RegistrationWithEmailRequest;
import io.velsavio.capture.model.User;

public interface AuthenticationRepository {

  Single<User> login(RegistrationRequest request);

  Completable loginWithSocial(RegistrationWithEmailRequest authProviderId);

  Completable verifyAccount(String userId);

  Single<User> refreshSession();

  /**
   * Unlike the other calls, this and initialize return directly instead of a reactive type.
   */
  String getAnonymousAccountName();

  void initialize();

  Single<User> loginWithEmail(String email, String password);

  /**
   * resetPassword is overloaded: this three-argument form emits a User, while the one-argument
   * form below only signals completion.
   */
  Single<User> resetPassword(String email, String code, String password);

  Single<Boolean> logout();

  Completable resetPassword(String email);

  Single<User> updateCredentials(String currentPassword, String newPassword);
}
