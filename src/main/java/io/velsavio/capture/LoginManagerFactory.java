/*
 * Supplies the Facebook SDK's LoginManager through one shared, stateless factory instance.
 */
package io.velsavio.capture;

import com.facebook.login.LoginManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginManagerFactory implements Factory<LoginManager> {
  private final static LoginManagerFactory INSTANCE = new LoginManagerFactory();

  public static LoginManagerFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public LoginManager get() {
    // LoginManager.getInstance returns the SDK's single instance, so every get() yields the same
    // object.
    return Preconditions.checkNotNull(LoginManager.getInstance(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
