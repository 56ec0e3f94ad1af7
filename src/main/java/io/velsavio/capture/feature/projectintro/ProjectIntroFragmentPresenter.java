/*
 * Drives the project intro screen from loadProject, which starts two requests one after the other
 * without waiting, so either may finish first. The project request maps the project, fills the
 * screen and only then wires its terms, privacy and Join clicks; the user-projects request picks
 * the Join or Go back button. Accepting the terms dialog calls userRepository.joinProject, and its
 * success opens the main screen. Go back and the toolbar navigation both close the screen.
 */
package io.velsavio.capture.feature.projectintro;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.SubscribersKt;
import io.velsavio.capture.feature.base.FeatureBasePresenter;
import io.velsavio.capture.feature.projectintro.model.ProjectDetailModel;
import io.velsavio.capture.feature.projectintro.model.ProjectDetailModelMapper;
import io.velsavio.capture.framework.rx.RxExtensionsKt;
import io.velsavio.capture.model.Project;
import io.velsavio.capture.model.User;
import io.velsavio.capture.repository.project.ProjectRepository;
import io.velsavio.capture.repository.user.UserRepository;

import java.util.List;

import kotlin.Unit;

/**
 * Shows a project's intro. A project the user has not joined yet gets the Join button: joining
 * asks to accept the project's terms first and then opens the main screen. A joined project only
 * offers Go back.
 */
public final class ProjectIntroFragmentPresenter extends FeatureBasePresenter<ProjectIntroScreenView>
        implements ProjectIntroFragmentView {

    private final ProjectRepository projectRepository;
    private final UserRepository userRepository;
    private final ProjectDetailModelMapper mapper;

    public ProjectIntroFragmentPresenter(ProjectIntroScreenView view, ProjectRepository projectRepository,
                                         UserRepository userRepository, ProjectDetailModelMapper mapper) {
        super(view);
        this.projectRepository = projectRepository;
        this.userRepository = userRepository;
        this.mapper = mapper;
    }

    @Override
    public final void loadProject(final String projectId) {
        Single<Project> projectRequest =
                RxExtensionsKt.applySchedulers(projectRepository.getProjectById(projectId), null);
        // The link and Join click streams are subscribed inside showProject, so they exist only
        // after the project has loaded and mapped.
        SubscribersKt.subscribeBy(projectRequest, createErrorHandler(), project -> {
            showProject(mapper.toProjectDetailModel(project));
            return Unit.INSTANCE;
        });

        Single<List<Project>> userProjects =
                RxExtensionsKt.applySchedulers(projectRepository.getProjects().firstOrError(), null);
        SubscribersKt.subscribeBy(userProjects, createErrorHandler(), projects -> {
            // Scans the whole list for the id; for example, ids [a, b] with projectId b give true
            // and the Go back button, while an empty list gives the Join button.
            boolean joined = false;
            for (Project project : projects) {
                joined = joined || project.id.equals(projectId);
            }
            if (joined) {
                getView().showGoBackButton();
            } else {
                getView().showJoinButton();
            }
            return Unit.INSTANCE;
        });

        RxExtensionsKt.addToSecondary(getView().observeGoBackClicks()
                .subscribe(click -> getView().closeScreen()), rxDisposables);
        // Accepting the terms joins the projectId passed to this call.
        RxExtensionsKt.addToSecondary(getView().acceptTermsClicks()
                .subscribe(click -> joinProject(projectId)), rxDisposables);
    }

    private void showProject(final ProjectDetailModel project) {
        getView().showProject(project);
        // A null or empty privacy URL hides the link; otherwise the link text uses the partner
        // name, and a null name becomes an empty string.
        if (project.privacyUrl == null || project.privacyUrl.isEmpty()) {
            getView().hidePrivacyPolicyLink();
        } else {
            getView().showPrivacyPolicy(project.partnerName == null ? "" : project.partnerName);
        }
        // Terms open through openUrl and privacy through openUrlInBrowser, each using a URL of the
        // project captured when it was shown.
        RxExtensionsKt.addToSecondary(getView().observeTermsClicks()
                .subscribe(click -> getView().openUrl(project.tosUrl)), rxDisposables);
        RxExtensionsKt.addToSecondary(getView().observePrivacyClicks()
                .subscribe(click -> getView().openUrlInBrowser(project.privacyUrl)), rxDisposables);
        // Join only shows the terms dialog; the actual join starts from acceptTermsClicks in
        // loadProject.
        RxExtensionsKt.addToSecondary(getView().observeJoinClicks()
                .subscribe(click -> getView().showTermsDialog(
                        project.partnerName == null ? "" : project.partnerName,
                        project.tosUrl == null ? "" : project.tosUrl)), rxDisposables);
    }

    private void joinProject(String projectId) {
        Single<User> joinRequest = RxExtensionsKt.applySchedulers(userRepository.joinProject(projectId), null);
        // The returned user is not read; its arrival alone opens the main screen, and failures go
        // to createErrorHandler.
        SubscribersKt.subscribeBy(joinRequest, createErrorHandler(), user -> {
            getView().openMainScreen();
            return Unit.INSTANCE;
        });
    }

    /**
     * The toolbar's navigation leaves the intro.
     */
    @Override
    public final void onSignUpClicked() {
        getView().closeScreen();
    }
}
