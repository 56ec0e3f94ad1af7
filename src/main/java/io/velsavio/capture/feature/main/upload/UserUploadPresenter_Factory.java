/*
 * Dagger factory that builds a new upload presenter on every get call. The view, a UserRepository,
 * a UserSession and a MediaMapper are drawn from their providers and passed to the constructor.
 * The scheduler provider is then set on the result, so callers always receive a presenter that
 * already has its schedulers. The concrete class is UploadsPresenter, returned as a plain Object.
 */
package io.velsavio.capture.feature.main.upload;

import dagger.internal.Factory;

import io.velsavio.capture.mapping.MediaMapper;
import io.velsavio.capture.framework.BasePresenter;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;
import io.velsavio.capture.repository.session.UserSession;
import io.velsavio.capture.repository.user.UserRepository;

import javax.inject.Provider;

public final class UserUploadPresenter_Factory implements Factory {

    private final Provider<UserUploadView> viewProvider;

    /**
     * Provides the UserRepository passed second to the presenter constructor.
     */
    private final Provider<UserRepository> uploadRepositoryProvider;

    /**
     * Provides the UserSession passed third to the presenter constructor.
     */
    private final Provider<UserSession> mediaRepositoryProvider;

    private final Provider<MediaMapper> mediaItemMapperProvider;

    private final Provider<SchedulerProvider> schedulersProvider;

    @Override
    public final Object get() {
        // The argument order of view, repository, session and mapper has to match the
        // UploadsPresenter constructor.
        BasePresenter<UserUploadView> presenter = new UploadsPresenter(this.viewProvider.get(),
                this.uploadRepositoryProvider.get(),
                this.mediaRepositoryProvider.get(),
                this.mediaItemMapperProvider.get());
        // The scheduler provider is passed through setSchedulerProvider after construction. The
        // presenter is returned only after it has received it.
        presenter.setSchedulerProvider(this.schedulersProvider.get());
        return presenter;
    }

    public UserUploadPresenter_Factory(Provider<UserUploadView> viewProvider,
                                       Provider<UserRepository> uploadRepositoryProvider,
                                       Provider<UserSession> mediaRepositoryProvider,
                                       Provider<MediaMapper> mediaItemMapperProvider,
                                       Provider<SchedulerProvider> schedulersProvider) {
        this.viewProvider = viewProvider;
        this.uploadRepositoryProvider = uploadRepositoryProvider;
        this.mediaRepositoryProvider = mediaRepositoryProvider;
        this.mediaItemMapperProvider = mediaItemMapperProvider;
        this.schedulersProvider = schedulersProvider;
    }
}
