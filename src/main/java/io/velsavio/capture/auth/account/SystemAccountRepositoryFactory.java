/*
 * Dagger factory that builds a new SystemAccountRepository on every get() call, pulling an
 * AccountManager and a UserSession from their providers at that moment. Whether one instance is
 * shared depends on how the component binds this factory, not on the factory.
 */
package io.velsavio.capture.auth.account;

import android.accounts.AccountManager;

import dagger.internal.Factory;
import io.velsavio.capture.repository.session.UserSession;
import javax.inject.Provider;

public final class SystemAccountRepositoryFactory implements Factory {
    private final Provider<AccountManager> accountManagerProvider;
    private final Provider<UserSession> userSessionProvider;

    public final Object get() {
        Provider<AccountManager> accountManagers = this.accountManagerProvider;
        Provider<UserSession> userSessions = this.userSessionProvider;
        // Each provider is asked again on every call, so the providers decide whether these
        // instances are reused.
        AccountManager accountManager = accountManagers.get();
        UserSession userSession = userSessions.get();
        return new SystemAccountRepository(accountManager, userSession);
    }

    public SystemAccountRepositoryFactory(Provider<AccountManager> accountManagerProvider, Provider<UserSession> userSessionProvider) {
        this.accountManagerProvider = accountManagerProvider;
        this.userSessionProvider = userSessionProvider;
    }
}
