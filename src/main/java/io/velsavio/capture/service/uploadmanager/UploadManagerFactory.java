/*
 * Dagger factory that builds an UploadManager from a context, location repository, user session,
 * upload repository, file utilities and metadata resolver. Each get() call asks every provider
 * once and passes the results straight into the UploadManager constructor. A new manager is
 * therefore built on every call, and this class keeps no instance of its own.
 */
package io.velsavio.capture.service.uploadmanager;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import io.velsavio.capture.framework.storage.FileUtils;
import io.velsavio.capture.repository.location.LocationRepository;
import io.velsavio.capture.repository.session.UserSession;
import io.velsavio.capture.repository.upload.UploadRepository;
import io.velsavio.capture.service.uploadmanager.metadata.Resolver;

/**
 * Builds an UploadManager from six injected providers, so every dependency is resolved when get() is
 * called rather than at construction.
 */
public final class UploadManagerFactory implements Factory<UploadManager> {

    private final Provider<UploadRepository> networkProvider;
    private final Provider<Context> contextProvider;
    private final Provider<LocationRepository> cameraProvider;
    private final Provider<UserSession> settingsProvider;
    private final Provider<FileUtils> locationProvider;
    private final Provider<Resolver> resolverProvider;
    
    /**
     * Parameters arrive as context, LocationRepository, UserSession, UploadRepository, FileUtils,
     * Resolver. Each is stored in the field of the same name, whatever type that name suggests;
     * networkProvider, for example, supplies the UploadRepository.
     */
    public UploadManagerFactory(Provider<Context> contextProvider,
                                Provider<LocationRepository> cameraProvider,
                                Provider<UserSession> settingsProvider,
                                Provider<UploadRepository> networkProvider,
                                Provider<FileUtils> locationProvider,
                                Provider<Resolver> resolverProvider) {
        this.contextProvider = contextProvider;
        this.cameraProvider = cameraProvider;
        this.settingsProvider = settingsProvider;
        this.networkProvider = networkProvider;
        this.locationProvider = locationProvider;
        this.resolverProvider = resolverProvider;
    }

    @Override
    public final UploadManager get() {
        Provider<Context> contextProvider = this.contextProvider;
        Provider<LocationRepository> cameraProvider = this.cameraProvider;
        Provider<UserSession> settingsProvider = this.settingsProvider;
        Provider<UploadRepository> networkProvider = this.networkProvider;
        Provider<FileUtils> locationProvider = this.locationProvider;
        Provider<Resolver> resolverProvider = this.resolverProvider;
        // Arguments are evaluated left to right before the constructor runs, so a provider that
        // throws stops the build before any UploadManager exists.
        return new UploadManager(
                contextProvider.get(), 
                cameraProvider.get(), 
                settingsProvider.get(), 
                networkProvider.get(), 
                locationProvider.get(), 
                resolverProvider.get());
    }
}
