/*
 * Dagger factory shared through one static instance; each get() returns a new UploadInfoFactory as
 * the Resolver.
 */
package io.velsavio.capture.service.uploadmanager.metadata;

public final class ResolverFactory implements dagger.internal.Factory<Resolver> {

    private static final ResolverFactory INSTANCE = new ResolverFactory();

    public static ResolverFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final Resolver get() {
        return new UploadInfoFactory();
    }
}
