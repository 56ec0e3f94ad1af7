/*
 * Supplies the AccountManager for whatever Context the provider yields, looking it up again on
 * each get().
 */
package io.velsavio.capture;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountManagerFactory implements Factory<AccountManager> {
  private final Provider<Context> contextProvider;

  public AccountManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountManager get() {
    // checkNotNull throws NullPointerException with this message if AccountManager.get ever
    // returns null.
    return Preconditions.checkNotNull(
        AccountManager.get(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
