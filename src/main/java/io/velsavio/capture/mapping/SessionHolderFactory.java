/*
 * Dagger factory that builds a new SessionHolder on each get call, from the Context and
 * UserSession its two providers supply.
 */
package io.velsavio.capture.mapping;

import android.content.Context;

import dagger.internal.Factory;

import io.velsavio.capture.repository.session.UserSession;

import javax.inject.Provider;

public final class SessionHolderFactory implements Factory<SessionHolder> {
    private final Provider<Context> contextProvider;
    private final Provider<UserSession> sessionProvider;

    public SessionHolderFactory(Provider<Context> contextProvider, Provider<UserSession> sessionProvider) {
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final SessionHolder get() {
        Provider<Context> contextSource = this.contextProvider;
        Provider<UserSession> sessionSource = this.sessionProvider;

        // Nothing is cached here, so whether the same Context or session comes back each time
        // depends on the providers' own scoping.
        return new SessionHolder(contextSource.get(), sessionSource.get());
    }
}
