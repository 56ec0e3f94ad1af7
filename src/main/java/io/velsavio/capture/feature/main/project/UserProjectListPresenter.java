/*
 * The presenter for the user project list. On every start it subscribes to the view's join-button
 * clicks and, when a user is logged in, to the repository's project stream, whose lists reach the
 * view through ProjectsLoadedHandler and handleProjects; it then starts a refresh. A refresh
 * fetches projects once, logs success, and tells the view to hide the spinner when the request
 * ends. The refresh goes into the primary disposables, and the click and project subscriptions go
 * into the secondary ones.
 */
package io.velsavio.capture.feature.main.project;

import io.reactivex.functions.Action;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.events.Analytics;
import io.velsavio.capture.events.Event;
import io.velsavio.capture.feature.base.FeatureBasePresenter;
import io.velsavio.capture.feature.base.FeatureView;
import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.framework.rx.RxExtensionsKt;
import io.velsavio.capture.repository.project.ProjectRepository;
import io.velsavio.capture.repository.session.UserSession;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserProjectListPresenter extends FeatureBasePresenter<UserProjectListView> implements ProjectListPresenter {
    private final ProjectRepository projectRepository;
    private final UserSession userSession;

    @Override
    public final void onStart() {
        super.onStart();

        // A new click subscription is made on every onStart; adding it to the secondary
        // disposables keeps it with the presenter's other stream subscriptions.
        Disposable joinClicks = ((UserProjectListView)this.getView()).observableActionJoinProject().subscribe((Consumer)(new JoinProjectClickHandler(this)));
        Intrinsics.checkExpressionValueIsNotNull(joinClicks, "view.observableActionJoi…ndleActionJoinProject() }");
        RxExtensionsKt.addToSecondary(joinClicks, rxDisposables);
        // When nobody is logged in, only a warning is logged and no project stream is observed;
        // the refresh below still runs and returns early on the same check.
        if(!this.userSession.isLoggedIn()) {
            Function0 lazyMessage = (Function0) NotAuthenticatedObserveMessage.INSTANCE;
            Logger.warn(null, lazyMessage, 3);
        } else {
            Function0 lazyMessage = (Function0) ObservingMessage.INSTANCE;
            Logger.debug(lazyMessage);
            // applySchedulers uses the scheduler provider that the factory set, which picks the
            // threads for the query and for its handler.
            Flowable projects = RxExtensionsKt.applySchedulers(this.projectRepository.getProjects(), schedulerProvider);
            final ProjectsLoadedHandler observer = new ProjectsLoadedHandler(this);
            // Errors go to the base presenter's error handler, completion does nothing, and each
            // emitted list goes to ProjectsLoadedHandler.
            Disposable projectsDisposable = io.reactivex.rxkotlin.SubscribersKt.subscribeBy((Flowable)projects, this.createErrorHandler(), (Function0) () -> Unit.INSTANCE, (Function1)observer);
            RxExtensionsKt.addToSecondary(projectsDisposable, rxDisposables);
        }

        // The refresh runs whether or not the stream was subscribed, which is why it repeats its
        // own login check.
        this.refreshProjectList();
    }

    @Override
    public final void openProjectDetail(String projectId) {
        Intrinsics.checkParameterIsNotNull(projectId, "projectId");
        Analytics.track((Event)(new ActionEvent("PROJECT_DETAILS_SHOW")));
        ((UserProjectListView)this.getView()).openProjectDetail(projectId);
    }

    @Override
    public final void refreshProjectList() {
        Logger.debug((Function0) RefreshingMessage.INSTANCE);
        if(!this.userSession.isLoggedIn()) {
            Function0 lazyMessage = (Function0) NotAuthenticatedRefreshMessage.INSTANCE;
            Logger.warn(null, lazyMessage, 3);
        } else {
            // doFinally hides the spinner after success, after an error or on disposal, so the
            // spinner stops however the request ends.
            Single refreshRequest = RxExtensionsKt.applySchedulers(this.projectRepository.fetchProjects(), schedulerProvider).doFinally((Action)(new Action() {
                @Override
                public final void run() {
                    UserProjectListPresenter.this.getView().hideRefreshLoading();
                }
            }));
            Intrinsics.checkExpressionValueIsNotNull(refreshRequest, "projectRepository.fetchU…ew.hideRefreshLoading() }");

            // The success handler only null-checks and logs the fetched list; it does not pass
            // that list to the view, since only handleProjects updates the view.
            final class RefreshCompletedHandler extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object result) {
                    List it = (List)result;
                    Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    logProjectsRefreshed();
                    return Unit.INSTANCE;
                }

                RefreshCompletedHandler() {
                    super(1);
                }
            }

            final RefreshCompletedHandler refreshHandler = new RefreshCompletedHandler();
            Disposable refreshDisposable = io.reactivex.rxkotlin.SubscribersKt.subscribeBy((Single)refreshRequest, this.createErrorHandler(), (Function1)refreshHandler);
            RxExtensionsKt.addToPrimary(refreshDisposable, rxDisposables);
        }
    }

    /**
     * An empty list calls showEmptyState. Any other list goes to the view as it is; for example,
     * two projects reach showProjects and the list becomes visible.
     */
    public static final void handleProjects(UserProjectListPresenter presenter, List projects) {
        if(projects.isEmpty()) {
            ((UserProjectListView)presenter.getView()).showEmptyState();
        } else {
            ((UserProjectListView)presenter.getView()).showProjects(projects);
        }

    }

    public static final void logProjectsRefreshed() {
        Logger.debug((Function0) ProjectsRefreshedMessage.INSTANCE);
    }

    /**
     * The scheduler provider is not a constructor argument; the Dagger factory sets it right after
     * construction.
     */
    public UserProjectListPresenter(UserProjectListView view, ProjectRepository projectRepository, UserSession userSession) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(projectRepository, "projectRepository");
        Intrinsics.checkParameterIsNotNull(userSession, "userSession");
        this.projectRepository = projectRepository;
        this.userSession = userSession;
    }
}
