package io.velsavio.capture.service.uploadmanager;

import android.content.Context;

import io.velsavio.capture.framework.storage.FileUtils;
import io.velsavio.capture.repository.location.LocationRepository;
import io.velsavio.capture.repository.session.UserSession;
import io.velsavio.capture.repository.upload.UploadRepository;
import io.velsavio.capture.service.uploadmanager.metadata.Resolver;

/**
 * Builds an UploadManager from six injected providers, so every dependency is resolved when a() is
 * called rather than at construction.
 */
public final class UploadManagerFactory implements dagger.a.b_2 {

    private final javax.a.a_2<UploadRepository> networkProvider;
    private final javax.a.a_2<Context> contextProvider;
    private final javax.a.a_2<LocationRepository> cameraProvider;
    private final javax.a.a_2<UserSession> settingsProvider;
    private final javax.a.a_2<FileUtils> locationProvider;
    private final javax.a.a_2<Resolver> resolverProvider;
    
    /**
     * The parameter order here differs from the field order. Callers must pass providers in this
     * parameter order.
     */
    public UploadManagerFactory(javax.a.a_2<Context> contextProvider,
                                javax.a.a_2<LocationRepository> cameraProvider,
                                javax.a.a_2<UserSession> settingsProvider,
                                javax.a.a_2<UploadRepository> networkProvider,
                                javax.a.a_2<FileUtils> locationProvider,
                                javax.a.a_2<Resolver> resolverProvider) {
        this.contextProvider = contextProvider;
        this.cameraProvider = cameraProvider;
        this.settingsProvider = settingsProvider;
        this.networkProvider = networkProvider;
        this.locationProvider = locationProvider;
        this.resolverProvider = resolverProvider;
    }

    /**
     * Each call asks every provider again and returns a new UploadManager, so callers get no
     * shared instance from this factory.
     */
    @Override
    public final Object a() {
        javax.a.a_2<Context> contextProvider = this.contextProvider;
        javax.a.a_2<LocationRepository> cameraProvider = this.cameraProvider;
        javax.a.a_2<UserSession> settingsProvider = this.settingsProvider;
        javax.a.a_2<UploadRepository> networkProvider = this.networkProvider;
        javax.a.a_2<FileUtils> locationProvider = this.locationProvider;
        javax.a.a_2<Resolver> resolverProvider = this.resolverProvider;
        // The argument order must match UploadManager's constructor: context, location, session,
        // upload repository, file utils, resolver.
        return new UploadManager(
                contextProvider.a(), 
                cameraProvider.a(), 
                settingsProvider.a(), 
                networkProvider.a(), 
                locationProvider.a(), 
                resolverProvider.a());
    }
}
