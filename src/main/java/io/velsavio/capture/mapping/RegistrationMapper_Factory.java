/*
 * Dagger factory for RegistrationMapper, reached through one shared factory instance.
 */
package io.velsavio.capture.mapping;

import dagger.internal.Factory;

public final class RegistrationMapper_Factory implements Factory {
    /**
     * A single factory serves all requests, since building the mapper needs no dependencies.
     */
    private static final RegistrationMapper_Factory instance = new RegistrationMapper_Factory();

    public static RegistrationMapper_Factory getInstance () {
        return instance;
    }

    @Override
    public final Object get () {
        // Creates a new mapper per call even though the factory itself is shared.
        return new RegistrationMapper();
    }

}
