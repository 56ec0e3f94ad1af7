/*
 * Loads a project and its shot list for the detail view. onStart fetches the project by the id set
 * through setProjectId. ProjectLoadHandler maps the result for showProject and calls
 * loadContributions. loadContributions fetches the shot list sizes, which ShotListMapper turns
 * into shot models and ShotListConsumer passes to showShots. Both subscriptions go into
 * rxDisposables, and failures go to createErrorHandler.
 */
package io.velsavio.capture.feature.projectdetail;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.events.Analytics;
import io.velsavio.capture.model.Project;
import io.velsavio.capture.feature.base.FeatureBasePresenter;
import io.velsavio.capture.feature.projectdetail.adapter.ShotDetailMapper;
import io.velsavio.capture.feature.projectintro.model.ProjectDetailModel;
import io.velsavio.capture.feature.projectintro.model.ProjectDetailModelMapper;
import io.velsavio.capture.framework.rx.RxExtensionsKt;
import io.velsavio.capture.repository.project.ProjectRepository;
import io.velsavio.capture.repository.user.UserRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProjectDetailPresenterImpl extends FeatureBasePresenter<ProjectDetailView> implements
    ProjectDetailPresenter {

  private final ProjectRepository projectRepository;
  private final UserRepository userRepository;
  private final ShotDetailMapper shotDetailModelMapper;
  private final ProjectDetailModelMapper projectDetailModelMapper;
  /**
   * Null until the fragment sets it in onViewCreated; onStart passes it straight to
   * getProjectById.
   */
  private String projectId;

  /**
   * Static accessors let the helper classes in this package reach the private mappers.
   */
  public static final ProjectDetailModelMapper getProjectDetailModelMapper(ProjectDetailPresenterImpl presenter) {
    return presenter.projectDetailModelMapper;
  }

  public static final ShotDetailMapper getShotDetailModelMapper(ProjectDetailPresenterImpl presenter) {
    return presenter.shotDetailModelMapper;
  }

  public ProjectDetailPresenterImpl(ProjectDetailView view, final ProjectRepository projectRepository,
      final UserRepository userRepository, final ShotDetailMapper shotDetailModelMapper,
      final ProjectDetailModelMapper projectDetailModelMapper) {
    super(view);
    this.projectRepository = projectRepository;
    this.userRepository = userRepository;
    this.shotDetailModelMapper = shotDetailModelMapper;
    this.projectDetailModelMapper = projectDetailModelMapper;
  }

  @Override
  public void setProjectId(String projectId) {
    this.projectId = projectId;
  }

  @Override
  public void onStart() {
    super.onStart();
    // The load is asynchronous. showProject arrives later through ProjectLoadHandler, and
    // showShots only after a second request.
    Single project = RxExtensionsKt.applySchedulers(projectRepository.getProjectById(projectId), null);
    Function1<Project, Unit> handler = new ProjectLoadHandler(this);
    // Kept in rxDisposables alongside the shots request added by loadContributions.
    RxExtensionsKt.addToPrimary(
        SubscribersKt.subscribeBy(project, createErrorHandler(), handler),
        rxDisposables);
  }

  @Override
  public void onShotClicked(String shotId, int shotNumber) {
    // The action event is logged first, then the view navigates.
    Analytics.track(new ActionEvent("PROJECT_DETAILS_CLICK_SHOT"));
    getView().showShotDetail(shotId, shotNumber);
  }

  @Override
  public void onSignUpClicked() {
    Analytics.track(new ActionEvent("PROJECT_DETAILS_CLICK_INTRO"));
    getView().showProjectIntro();
  }

  /**
   * Static entry point called from ProjectLoadHandler with the presenter passed as receiver.
   */
  public static final void pushProject(ProjectDetailPresenterImpl receiver, ProjectDetailModel projectDetailModel) {
    receiver.getView().showProject(projectDetailModel);
  }

  public static final void loadContributions(ProjectDetailPresenterImpl receiver, Project project) {
    // Can run only once the project has arrived, since it needs project.id for the request and
    // project.shotItems in ShotListMapper.
    Disposable disposable = RxExtensionsKt.applySchedulers(receiver.userRepository.getShotListSizes(project.id), null)
        .map(new ShotListMapper(receiver, project))
        .subscribe(new ShotListConsumer(receiver),
            throwable -> receiver.createErrorHandler().invoke((Throwable) throwable));
    RxExtensionsKt.addToPrimary(disposable, receiver.rxDisposables);
  }
}
