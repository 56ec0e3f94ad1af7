package io.velsavio.capture.model;

public final class NotificationRelayFactory implements dagger.a.b_2 {

    private final javax.a.a_2<NotificationManager2> managerProvider;

    /**
     * Every call builds a new relay and takes a fresh manager from the provider at that moment. No
     * relay is shared here.
     */
    @Override
    public final Object a() {
        javax.a.a_2<NotificationManager2> provider = this.managerProvider;
        return new NotificationRelay(provider.a());
    }

    public NotificationRelayFactory(javax.a.a_2<NotificationManager2> managerProvider) {
        this.managerProvider = managerProvider;
    }
}
