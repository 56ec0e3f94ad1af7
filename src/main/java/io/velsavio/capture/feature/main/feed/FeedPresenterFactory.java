/*
 * Builds the feed presenter for Dagger from ten injected providers. get() pulls one value from
 * each of the first nine providers and passes them in a fixed order to the FeedPresenterImpl
 * constructor. It then pulls a SchedulerProvider from the tenth provider and sets it on the result
 * before returning it. The factory holds no state beyond the providers, so each result depends on
 * what every provider supplies at call time.
 */
package io.velsavio.capture.feature.main.feed;

import dagger.internal.Factory;
import io.velsavio.capture.events.ProjectContextProvider;
import io.velsavio.capture.login.FeedLoader;
import io.velsavio.capture.login.FeedLoader2;
import io.velsavio.capture.mapping.MediaMapper;
import io.velsavio.capture.framework.BasePresenter;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;
import io.velsavio.capture.repository.feed.FeedRepository;
import io.velsavio.capture.repository.preferences.PreferenceStore;
import io.velsavio.capture.repository.project.ProjectRepository;
import io.velsavio.capture.repository.session.UserSession;

import javax.inject.Provider;

/**
 * Dagger factory for the feed presenter; every get() builds a new FeedPresenterImpl, so callers
 * needing one shared instance must scope it elsewhere.
 */
public final class FeedPresenterFactory implements Factory {
    /**
     * Each field holds the provider passed in the same position of the constructor, and get()
     * reads the fields in this order.
     */
    private final Provider<FeedView> feedViewProvider;
    private final Provider<ProjectContextProvider> feedLoaderProvider;
    private final Provider<FeedRepository> feedRepositoryProvider;
    private final Provider<PreferenceStore> remoteRepositoryProvider;
    private final Provider<ProjectRepository> localRepositoryProvider;
    private final Provider<FeedLoader2> navigatorProvider;
    private final Provider<FeedLoader> imageLoaderProvider;
    private final Provider<UserSession> analyticsRepositoryProvider;
    private final Provider<MediaMapper> trackerProvider;
    private final Provider<SchedulerProvider> threadProvider;

    @Override
    public final Object get() {
        // Copying the providers into locals changes no behaviour; each provider is still called
        // exactly once per get().
        Provider<FeedView> feedViewProvider = this.feedViewProvider;
        Provider<ProjectContextProvider> feedLoaderProvider = this.feedLoaderProvider;
        Provider<FeedRepository> feedRepositoryProvider = this.feedRepositoryProvider;
        Provider<PreferenceStore> remoteRepositoryProvider = this.remoteRepositoryProvider;
        Provider<ProjectRepository> localRepositoryProvider = this.localRepositoryProvider;
        Provider<FeedLoader2> navigatorProvider = this.navigatorProvider;
        Provider<FeedLoader> imageLoaderProvider = this.imageLoaderProvider;
        Provider<UserSession> analyticsRepositoryProvider = this.analyticsRepositoryProvider;
        Provider<MediaMapper> trackerProvider = this.trackerProvider;
        Provider<SchedulerProvider> threadProvider = this.threadProvider;
        // Typed as BasePresenter<FeedView> so that setSchedulerProvider, which is available on
        // that type, can be called on the new presenter.
        BasePresenter<FeedView> basePresenter;
        // Arguments are passed by position, so their order must match the FeedPresenterImpl
        // constructor exactly; several types are distinct, but a reorder between same-typed slots
        // would still compile.
        basePresenter = new FeedPresenterImpl(
                feedViewProvider.get(),
                feedLoaderProvider.get(),
                feedRepositoryProvider.get(),
                remoteRepositoryProvider.get(),
                localRepositoryProvider.get(),
                navigatorProvider.get(),
                imageLoaderProvider.get(),
                analyticsRepositoryProvider.get(),
                trackerProvider.get());
        // The scheduler provider is set only after construction, so it is not yet available while
        // the FeedPresenterImpl constructor runs.
        basePresenter.setSchedulerProvider(threadProvider.get());
        // An exception from any provider's get() or from the constructor propagates out of this
        // method, and no presenter is returned.
        return basePresenter;
    }

    /**
     * Providers are stored without being called, so nothing is resolved until get(); no argument
     * is checked for null, so a null provider only fails when get() reaches it.
     */
    public FeedPresenterFactory(Provider<FeedView> feedViewProvider, Provider<ProjectContextProvider> feedLoaderProvider, Provider<FeedRepository> feedRepositoryProvider, Provider<PreferenceStore> remoteRepositoryProvider, Provider<ProjectRepository> localRepositoryProvider, Provider<FeedLoader2> navigatorProvider, Provider<FeedLoader> imageLoaderProvider, Provider<UserSession> analyticsRepositoryProvider, Provider<MediaMapper> trackerProvider, Provider<SchedulerProvider> threadProvider) {
        this.feedViewProvider = feedViewProvider;
        this.feedLoaderProvider = feedLoaderProvider;
        this.feedRepositoryProvider = feedRepositoryProvider;
        this.remoteRepositoryProvider = remoteRepositoryProvider;
        this.localRepositoryProvider = localRepositoryProvider;
        this.navigatorProvider = navigatorProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.analyticsRepositoryProvider = analyticsRepositoryProvider;
        this.trackerProvider = trackerProvider;
        this.threadProvider = threadProvider;
    }
}
