/*
 * Drives the join-project screen. onStart checks every code the view emits through
 * verifyUserCanJoinTheProject. It also loads the open-project list, which is empty when the
 * session is not logged in. onProjectSelected and verifyUserCanJoinTheProject both fetch one
 * project by id, show loading until the fetch ends, and on success show a code in the view. Every
 * subscription is added to the inherited rxDisposables.
 */
package io.velsavio.capture.feature.main.join;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.rxkotlin.SubscribersKt;
import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.events.Analytics;
import io.velsavio.capture.model.ProjectMetadata;
import io.velsavio.capture.login.ProjectLoader;
import io.velsavio.capture.feature.error.FeatureError;
import io.velsavio.capture.feature.base.FeatureBasePresenter;
import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.framework.rx.RxExtensionsKt;
import io.velsavio.capture.repository.project.ProjectRepository;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Join feature business logic, showing the open projects and joining one by its code.
 */
public final class JoinProjectPresenterImpl extends FeatureBasePresenter<JoinProjectView> implements JoinProjectPresenter {

    private final ProjectRepository       projectRepository;
    private final ProjectLoader getOpenProjectListUseCase;

    public JoinProjectPresenterImpl(
        @NotNull JoinProjectView view,
        @NotNull ProjectRepository projectRepository,
        @NotNull ProjectLoader getOpenProjectListUseCase) {
        super(view);
        this.projectRepository = projectRepository;
        this.getOpenProjectListUseCase = getOpenProjectListUseCase;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Verify every project code the view emits
        RxExtensionsKt.addToSecondary(getView().observeProjectCodes()
            .subscribe(s -> verifyUserCanJoinTheProject(this, s)), rxDisposables);

        // Get the open projects
        Observable<List<ProjectMetadata>> projectList;
        // When logged in, each repository stream becomes a Single of its first emission, which
        // fails if the stream completes empty. ProjectsCombiner then merges the two results.
        if (getOpenProjectListUseCase.userSession.isLoggedIn()) {
            projectList = Single.zip(
                getOpenProjectListUseCase.projectRepository.getProjects().firstOrError(),
                getOpenProjectListUseCase.projectRepository.getProjectMetadata().firstOrError(),
                ProjectLoader.ProjectsCombiner.instance).toObservable();
        } else {
            // When logged out, one empty list is emitted without touching the repository, and the
            // subscriber turns it into the empty-projects state.
            projectList = Observable.just(CollectionsKt.<ProjectMetadata>emptyList());
        }
        // A start trace is written on each subscribe, before any project is requested.
        Observable<List<ProjectMetadata>> openProjects = projectList.doOnSubscribe(SubscribeStartConsumer.instance);

        RxExtensionsKt.addToPrimary(RxExtensionsKt.applySchedulers(openProjects, null)
            .subscribe(projects -> {
                Logger.trace(GotProjectsLog.instance);
                // An empty result and a failed load both end in the same empty-projects view.
                if (projects.isEmpty()) {
                    getView().showEmptyOpenProjects();
                } else {
                    getView().showOpenProjects(projects);
                }
            }, t -> {
                // Load failures are logged and shown as no open projects; createErrorHandler is
                // not used here.
                Logger.error(null, t, GettingOpenProjectsLog.instance, 1);
                getView().showEmptyOpenProjects();
            }), rxDisposables);
    }

    @Override
    public boolean onError(@NotNull FeatureError error) {
        // Only NotFoundError is handled, with a true result; every other error returns false.
        if (error instanceof FeatureError.NotFoundError) {
            getView().showConnectionError();
            return true;
        }
        return false;
    }

    @Override
    public void onProjectSelected(@NotNull ProjectMetadata metadata) {
        Logger.trace(OpenProjectEnterLog.instance);
        getView().showLoading();
        Analytics.track(new ActionEvent("JOIN_PROJECT_CLICK_OPEN_PROJECT"));

        // doFinally sits upstream of the success and error hooks and the subscriber. In RxJava 2,
        // hideLoading therefore runs after they have handled the result, and it also runs if the
        // subscription is disposed first.
        Single<?> projectObservable =
            RxExtensionsKt.applySchedulers(projectRepository.getProjectById(metadata.projectId), null)
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        getView().hideLoading();
                    }
                })
                .doOnSuccess(IntroDisplayedConsumer.instance)
                .doOnError(IntroDisplayErrorConsumer.instance);

        // Errors go to createErrorHandler. On success the view shows the selected metadata's
        // projectId as the code.
        RxExtensionsKt.addToPrimary(SubscribersKt.subscribeBy(projectObservable, createErrorHandler(), s -> {
                getView().showProjectCode(metadata.projectId);
                return Unit.INSTANCE;
            }), rxDisposables);
    }

    /**
     * Handles one code from observeProjectCodes. For example, an empty string shows the empty-code
     * error and returns before loading is shown or any request is made, while "abc" starts a
     * lookup for that id.
     */
    public static void verifyUserCanJoinTheProject(JoinProjectPresenterImpl presenter, @NotNull String projectId) {
        Logger.trace(VerifyJoinEnterLog.instance);
        if (projectId.length() == 0) {
            presenter.getView().showEmptyProjectCodeError();
            return;
        }

        presenter.getView().showLoading();
        Analytics.track(new ActionEvent("JOIN_PROJECT_CLICK_JOIN_PROJECT"));

        // HideProgressAction hides loading once the lookup succeeds, fails or is disposed.
        Single<?> projectObservable =
            RxExtensionsKt.applySchedulers(presenter.projectRepository.getProjectById(projectId), null)
                .doFinally(new HideProgressAction(presenter));

        // On success, ProjectCodeJoinConsumer shows the entered code; failures go through
        // createErrorHandler.
        RxExtensionsKt.addToPrimary(SubscribersKt.subscribeBy(projectObservable, presenter.createErrorHandler(), new ProjectCodeJoinConsumer(presenter, projectId)), presenter.rxDisposables);
    }
}
