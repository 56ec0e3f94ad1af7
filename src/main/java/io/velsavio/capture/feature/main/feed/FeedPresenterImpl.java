/*
 * Drives the feed screen. It watches the view's project selections and refresh requests, loads the
 * project list to place the filter, streams feed items for the chosen project, and turns item
 * clicks into analytics events, view calls and repository actions. onStart opens three
 * subscriptions; a selection leads to handleFeedFilterSelectionSuccess, which stores the choice
 * and calls refreshFeed when the project has its feed enabled. refreshFeed replaces the live items
 * subscription held in compositeDisposable and starts a one-shot fetch tracked in rxDisposables.
 * projectIdToPositionMap is shared state: ProjectIndexMapper fills it, and
 * handlePopulateFeedFilterSuccess reads it later in the same Single chain.
 */
package io.velsavio.capture.feature.main.feed;

import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.velsavio.capture.model.FeedItem;
import io.velsavio.capture.model.Project;
import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.events.Analytics;
import io.velsavio.capture.events.Event;
import io.velsavio.capture.events.ProjectContextProvider;
import io.velsavio.capture.login.FeedLoader;
import io.velsavio.capture.login.FeedLoader.FeedPostMapper;
import io.velsavio.capture.login.FeedLoader.UserFetchMapper;
import io.velsavio.capture.login.FeedLoader2;
import io.velsavio.capture.login.FeedLoader2.FeedQueryMapper;
import io.velsavio.capture.mapping.MediaMapper;
import io.velsavio.capture.feature.base.FeatureBasePresenter;
import io.velsavio.capture.feature.share.model.ShareItemModel;
import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.framework.rx.RxExtensionsKt;
import io.velsavio.capture.repository.feed.FeedRepository;
import io.velsavio.capture.repository.preferences.PreferenceStore;
import io.velsavio.capture.repository.project.ProjectRepository;
import io.velsavio.capture.repository.session.UserSession;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FeedPresenterImpl extends FeatureBasePresenter<FeedView> implements FeedPresenter {
    /**
     * Its projectContext() result is wrapped with mapOf to form the properties of every analytics
     * ActionEvent sent from this presenter.
     */
    private final ProjectContextProvider eventTracker;
    private final FeedRepository feedRepository;
    /**
     * Holds the selected project id. It is read when the filter is populated, and written only
     * when the user picks a project that differs from the stored one.
     */
    private final PreferenceStore preferenceRepository;
    private final ProjectRepository projectRepository;
    /**
     * Used only in onUserClick: its feedRepository looks up the item, and its FeedQueryMapper
     * turns the item into the report Completable.
     */
    private final FeedLoader2 reportFeedUseCase;
    /**
     * Used only in onHideClick, which chains its repository lookup, UserFetchMapper,
     * FeedPostMapper and deleteItem.
     */
    private final FeedLoader hideUploadFromFeedByFeedUseCase;
    private final UserSession userSession;
    private final MediaMapper mediaItemMapper;


    /**
     * Maps each project id to its position in the project list from getProjects.
     * ProjectIndexMapper fills it, and handlePopulateFeedFilterSuccess reads it to pick the filter
     * position.
     */
    private final HashMap<String, Integer> projectIdToPositionMap = new HashMap<>();
    // Holds the feed items subscription of the currently shown project; cleared on every refresh
    private final io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Static accessor that lets RefreshHandler, a separate class, read the private tracker.
     */
    public static final ProjectContextProvider getEventTracker(FeedPresenterImpl presenter) {
        return presenter.eventTracker;
    }

    /**
     * Lets ProjectIndexMapper write positions into the private map. The raw HashMap return type
     * leaves the String and Integer types unchecked at the caller.
     */
    public static final HashMap getProjectIdToPositionMap(FeedPresenterImpl presenter) {
        return presenter.projectIdToPositionMap;
    }

    /**
     * Only stores its collaborators; nothing is subscribed until onStart.
     */
    public FeedPresenterImpl(FeedView feedView, ProjectContextProvider eventTracker, FeedRepository feedRepository, PreferenceStore preferenceRepository,
                          ProjectRepository projectRepository, FeedLoader2 reportFeedUseCase,
                          FeedLoader hideUploadFromFeedByFeedUseCase, UserSession userSession,
                          MediaMapper mediaItemMapper) {
        super(feedView);
        this.eventTracker = eventTracker;
        this.feedRepository = feedRepository;
        this.preferenceRepository = preferenceRepository;
        this.projectRepository = projectRepository;
        this.reportFeedUseCase = reportFeedUseCase;
        this.hideUploadFromFeedByFeedUseCase = hideUploadFromFeedByFeedUseCase;
        this.userSession = userSession;
        this.mediaItemMapper = mediaItemMapper;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Observable<Project> projectSelections = getView().projectSelections();
        FeedPresenterImpl feedPresenter = this;
        // Each selected project is routed to handleFeedFilterSelectionSuccess, and stream errors
        // go to the handler from createErrorHandler.
        io.reactivex.disposables.Disposable selectionSubscription = projectSelections.subscribe(new FunctionConsumer(new FeedFilterSelectionHandler(feedPresenter)), new FunctionConsumer(createErrorHandler()));
        // Registered in the secondary group of rxDisposables, whereas the one-shot work in this
        // class uses the primary group.
        RxExtensionsKt.addToSecondary(selectionSubscription, rxDisposables);

        // Refresh requests carry a Project and go through RefreshHandler, which sends FEED_REFRESH
        // and then calls refreshFeed.
        io.reactivex.disposables.Disposable refreshSubscription = getView().refreshRequests().subscribe(new FunctionConsumer(new RefreshHandler(this)));
        RxExtensionsKt.addToSecondary(refreshSubscription, rxDisposables);

        // Takes only the first project list; firstOrError fails the Single if the stream completes
        // without emitting. ProjectIndexMapper then records each project's position before passing
        // the list on.
        Single projectIndexed = projectRepository.getProjects().firstOrError().map(new ProjectIndexMapper(this));
        Single scheduledProjects = RxExtensionsKt.applySchedulers(projectIndexed, null);
        // The map step runs before this consumer, so projectIdToPositionMap is already filled when
        // handlePopulateFeedFilterSuccess looks up the selected id.
        io.reactivex.disposables.Disposable populateSubscription = scheduledProjects.subscribe(new FunctionConsumer(new FeedFilterPopulateHandler(feedPresenter)), new FunctionConsumer(createErrorHandler()));
        RxExtensionsKt.addToPrimary(populateSubscription, rxDisposables);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Clears only the per-project feed items subscription; this method does not touch
        // rxDisposables.
        compositeDisposable.clear();
    }

    /**
     * Replaces the observed feed items stream with the given project's stream and starts a
     * one-shot fetch of the session user's items for that project. Its callers are
     * handleFeedFilterSelectionSuccess and RefreshHandler.
     */
    public final void refreshFeed(Project project) {
        Logger logger = Logger.INSTANCE;
        Logger.log(new RefreshingFeedLogger(project));
        String projectId = project.id;
        // Clearing first disposes the previous project's items stream, so lists from an earlier
        // selection stop reaching the view. CompositeDisposable.clear, unlike dispose, keeps the
        // container usable for the new subscription.
        compositeDisposable.clear();
        logger = Logger.INSTANCE;
        Logger.log(new ObservingFeedLogger(projectId));
        Flowable feedItems = RxExtensionsKt.applySchedulers(feedRepository.getProjectFeedItems(projectId), null);
        // The empty completion action and the unbounded request let every emitted list reach
        // updateViewWithFeedItems without backpressure limits.
        io.reactivex.disposables.Disposable itemsSubscription = feedItems.subscribe(new FunctionConsumer(new FeedItemsHandler(this)), new FunctionConsumer(createErrorHandler()), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE);
        io.reactivex.rxkotlin.DisposableKt.addTo(itemsSubscription, compositeDisposable);
        // The fetched value is not used here: on success the error view is hidden, and
        // ItemsRefreshedConsumer logs a fixed message.
        Single fetchedItems = RxExtensionsKt.applySchedulers(feedRepository.fetchSessionUserItems(project.id), null)
                .doOnSuccess(new io.reactivex.functions.Consumer() {
                    @Override
                    public final void accept(Object o) {
                        getView().hideError();
                    }
                });
        io.reactivex.disposables.Disposable fetchSubscription = fetchedItems.subscribe(ItemsRefreshedConsumer.INSTANCE, new FunctionConsumer(createErrorHandler()));
        // Kept in the primary group rather than compositeDisposable, so a later refresh clearing
        // the items stream does not cancel a fetch that is still running.
        RxExtensionsKt.addToPrimary(fetchSubscription, rxDisposables);

    }

    @Override
    public final void onItemClick(FeedItem item) {
        ProjectContextProvider tracker = this.eventTracker;
        Analytics.track((Event) new ActionEvent("FEED_CLICK_CONTENT", MapsKt.mapOf(tracker.projectContext())));
        getView().showPostDetails(MediaMapper.toMedia(item));
    }

    @Override
    public final void onMoreClick(FeedItem item) {
        ProjectContextProvider tracker = this.eventTracker;
        Analytics.track((Event) new ActionEvent("FEED_CLICK_SUB_MENU", MapsKt.mapOf(tracker.projectContext())));
        if (Intrinsics.areEqual((Object) item.authorUserId, (Object) userSession.getUserId())) {
            getView().openItem(item);
        }
        else {
            getView().removeItem(item);
        }
    }

    @Override
    public final void onSaveClick(FeedItem item) {

    }

    @Override
    public final void onShareClick(FeedItem item) {
        ProjectContextProvider tracker = this.eventTracker;
        Analytics.track((Event) new ActionEvent("FEED_CLICK_SHARE", MapsKt.mapOf(tracker.projectContext())));
        getView().showOptions(new ShareItemModel(item.shareableUrl, item.shotListTitle));
    }

    @Override
    public final void onLikeClick(FeedItem item) {
        if (userSession.isAnonymous()) {
            getView().showAuthenticationRequired();
            return;
        }
        boolean activeState = item.starred;
        ProjectContextProvider tracker = this.eventTracker;
        if (activeState) {
            Analytics.track((Event) new ActionEvent("FEED_CLICK_UNLIKE", MapsKt.mapOf(tracker.projectContext())));
        }
        else {
            Analytics.track((Event) new ActionEvent("FEED_CLICK_LIKE", MapsKt.mapOf(tracker.projectContext())));
        }
        io.reactivex.Completable toggled = RxExtensionsKt.applySchedulers(feedRepository.toggleUploadItemFeedVisibility(
                item.projectId, item.feedItemId, !activeState), null);
        // subscribeBy takes the error handler first and the completion action second. On success
        // StarStatusLogger only writes a log line, and this method changes nothing in the view.
        io.reactivex.disposables.Disposable toggledSubscription = io.reactivex.rxkotlin.SubscribersKt.subscribeBy(toggled, createErrorHandler(), StarStatusLogger.INSTANCE);
        RxExtensionsKt.addToPrimary(toggledSubscription, rxDisposables);
    }

    @Override
    public final void onAvatarClick(FeedItem item) {
        ProjectContextProvider tracker = this.eventTracker;
        Analytics.track((Event) new ActionEvent("FEED_CLICK_REPORT", MapsKt.mapOf(tracker.projectContext())));
        if (userSession.isAnonymous()) {
            getView().showAuthenticationRequired();
        }
        else {
            getView().showReportConfirmation(item);
        }
    }

    @Override
    public final void onUserClick(FeedItem item) {
        ProjectContextProvider tracker = this.eventTracker;
        Analytics.track((Event) new ActionEvent("FEED_CLICK_REPORT_CONFIRM", MapsKt.mapOf(tracker.projectContext())));

        FeedLoader2 reportUseCase = reportFeedUseCase;
        String feedId = item.feedItemId;
        // firstOrError turns an item stream that completes without emitting into an error, which
        // reaches createErrorHandler instead of the report step.
        io.reactivex.Completable reportCompletable = reportUseCase.feedRepository.getItem(feedId).firstOrError().flatMapCompletable(new FeedQueryMapper(reportUseCase));
        io.reactivex.Completable scheduledReport = RxExtensionsKt.applySchedulers(reportCompletable, null);
        // Scrolls the feed back to the top once the report went through
        final class ScrollToTop extends Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public final Object invoke() {
                FeedPresenterImpl.this.getView().scrollToTop();
                return kotlin.Unit.INSTANCE;
            }

            ScrollToTop() {
                super(0);
            }
        }
        // The error handler comes first and ScrollToTop is the completion action; the subscription
        // is held in the primary group.
        io.reactivex.disposables.Disposable reportSubscription = io.reactivex.rxkotlin.SubscribersKt.subscribeBy(scheduledReport, createErrorHandler(), new ScrollToTop());
        RxExtensionsKt.addToPrimary(reportSubscription, rxDisposables);
    }

    @Override
    public final void onReportClick(FeedItem item) {
        ProjectContextProvider tracker = this.eventTracker;
        Analytics.track((Event) new ActionEvent("FEED_CLICK_REPORT_CANCEL", MapsKt.mapOf(tracker.projectContext())));
    }

    @Override
    public final void onHideClick(FeedItem item) {
        FeedLoader hideUseCase = hideUploadFromFeedByFeedUseCase;
        String feedId = item.feedItemId;
        io.reactivex.Completable hideCompletable = hideUseCase.feedRepository.getItem(feedId).firstOrError().flatMap(new UserFetchMapper(hideUseCase))
                .flatMapCompletable(new FeedPostMapper(hideUseCase)).andThen((CompletableSource) hideUseCase.feedRepository.deleteItem(feedId));
        io.reactivex.Completable scheduledHide = RxExtensionsKt.applySchedulers(hideCompletable, null);
        // On completion ItemRemovedLogger logs the hidden item's id; errors go to
        // createErrorHandler.
        io.reactivex.rxkotlin.SubscribersKt.subscribeBy(scheduledHide, createErrorHandler(), new ItemRemovedLogger(item));
    }

    /**
     * Static so that the FeedItemsHandler reference can call it with the presenter. It hides any
     * error first, then shows the empty state for an empty list and the items otherwise.
     */
    public static final void updateViewWithFeedItems(FeedPresenterImpl presenter, List<FeedItem> feedItems) {
        Logger.log(ViewUpdateLogger.INSTANCE);
        presenter.getView().hideError();
        if (feedItems.isEmpty()) {
            presenter.getView().showEmptyState();
        }
        else {
            presenter.getView().showFeedItems(feedItems);
        }
    }

    /**
     * Writes the project id and sends FEED_TOGGLE_CLICK_PROJECT only when the id differs from the
     * stored one, so selecting the current project again is neither stored nor tracked. Refresh is
     * enabled only when feedEnabled is true. For such a project, progress is shown and refreshFeed
     * starts loading; otherwise the view's retry is called and no items subscription is started.
     */
    public static final void handleFeedFilterSelectionSuccess(FeedPresenterImpl presenter, Project project) {
        String projectId = project.id;
        if (!Intrinsics.areEqual((Object) presenter.preferenceRepository.getSelectedProjectId(), (Object) projectId)) {
            presenter.preferenceRepository.setSelectedProjectId(projectId);
            ProjectContextProvider tracker = presenter.eventTracker;
            Analytics.track((Event) new ActionEvent("FEED_TOGGLE_CLICK_PROJECT", MapsKt.mapOf(tracker.projectContext())));
        }
        presenter.getView().setRefreshEnabled(project.feedEnabled);
        if (!project.feedEnabled) {
            presenter.getView().retry();
        }
        else {
            presenter.getView().showProgress();
            presenter.refreshFeed(project);
        }
    }

    /**
     * With an empty list, progress is hidden and an error is shown. Otherwise the stored id is
     * used, or the first project's id if the stored id is empty. That id is looked up in
     * projectIdToPositionMap, falling back to 0. Example: for projects [a, b, c], stored id c
     * gives index 2, and a stored id x that is not listed gives 0.
     */
    public static final void handlePopulateFeedFilterSuccess(FeedPresenterImpl presenter, List<Project> projects) {
        if (projects.isEmpty()) {
            presenter.getView().hideProgress();
            presenter.getView().showError();
        }
        else {
            String selectedProjectId = presenter.preferenceRepository.getSelectedProjectId();
            String projectId = selectedProjectId;
            // Without a stored selection the first project is shown
            if ((projectId.length() == 0)) {
                selectedProjectId = projects.get(0).id;
            }

            FeedView feedView = presenter.getView();
            // Filled by ProjectIndexMapper earlier in the same chain, so each listed id maps to
            // its zero-based position in projects.
            Object index = presenter.projectIdToPositionMap.get(selectedProjectId);
            if (index == null) {
                // A stored project that is no longer listed falls back to the first project
                index = 0;
            }

            // The view receives the whole list along with the position to select.
            feedView.showFeedItemsAt(projects, ((Number)index).intValue());
        }
    }

}
