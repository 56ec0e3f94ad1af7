/*
 * Dagger factory that builds a new CameraPreviewListPresenterImpl on each get call, taking the
 * view, repository, sync scheduler and mapper from their providers. The scheduler provider is set
 * through its setter after construction and before the instance is returned. Because of that, the
 * presenter's constructor cannot rely on schedulers.
 */
package io.velsavio.capture.feature.camera.preview;

import dagger.internal.Factory;
import io.velsavio.capture.mapping.MediaMapper;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;
import io.velsavio.capture.repository.project.ProjectRepository;
import io.velsavio.capture.service.sync.SyncScheduler;

import javax.inject.Provider;

public final class CameraPreviewListPresenter_Factory implements Factory {
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<ProjectRepository> projectRepositoryProvider;
    private final Provider<MediaMapper> mediaItemMapperProvider;
    private final Provider<SyncScheduler> syncDataManagerProvider;
    private final Provider<CameraPreviewListView> viewProvider;

    @Override public final Object get() {
        CameraPreviewListPresenterImpl cameraPreviewListPresenterImpl = new CameraPreviewListPresenterImpl(this.viewProvider.get(), this.projectRepositoryProvider.get(), this.syncDataManagerProvider.get(), this.mediaItemMapperProvider.get());
        // applySchedulers in setCapturedItems reads this provider, so it has to be set before the
        // view starts calling the presenter.
        cameraPreviewListPresenterImpl.setSchedulerProvider(this.schedulerProvider.get());
        return cameraPreviewListPresenterImpl;
    }

    public CameraPreviewListPresenter_Factory(Provider<CameraPreviewListView> viewProvider, Provider<ProjectRepository> projectRepositoryProvider, Provider<SyncScheduler> syncDataManagerProvider, Provider<MediaMapper> mediaItemMapperProvider, Provider<SchedulerProvider> schedulerProvider) {
        super();
        this.viewProvider = viewProvider;
        this.projectRepositoryProvider = projectRepositoryProvider;
        this.syncDataManagerProvider = syncDataManagerProvider;
        this.mediaItemMapperProvider = mediaItemMapperProvider;
        this.schedulerProvider = schedulerProvider;
    }
}
