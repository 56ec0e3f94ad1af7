/*
 * Dagger factory that builds a NotificationRelay from an injected manager provider.
 */
package io.velsavio.capture.model;

public final class NotificationRelayFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<NotificationManager2> managerProvider;

    @Override
    public final Object get() {
        javax.inject.Provider<NotificationManager2> provider = this.managerProvider;
        // Each get call asks the provider for a manager and returns a new relay; nothing is cached
        // here.
        return new NotificationRelay(provider.get());
    }

    public NotificationRelayFactory(javax.inject.Provider<NotificationManager2> managerProvider) {
        this.managerProvider = managerProvider;
    }
}
