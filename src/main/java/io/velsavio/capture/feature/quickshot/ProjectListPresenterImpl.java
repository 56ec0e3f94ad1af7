/*
 * Loads the project list for the quick shot screen and relays item choices and cancel back to the
 * view. onSignUpClicked takes the first list the repository emits and maps each Project to a
 * ProjectDetailModel. It shows loading while subscribed, hides it however the stream ends, and
 * passes the models to showProjects; errors go to the handler from createErrorHandler. The view,
 * schedulerProvider and rxDisposables come from FeatureBasePresenter, and the factory sets
 * schedulerProvider right after construction.
 */
package io.velsavio.capture.feature.quickshot;

import android.support.annotation.NonNull;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Single;
import io.reactivex.rxkotlin.SubscribersKt;
import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.events.Analytics;
import io.velsavio.capture.model.Project;
import io.velsavio.capture.feature.base.FeatureBasePresenter;
import io.velsavio.capture.feature.projectintro.model.ProjectDetailModel;
import io.velsavio.capture.feature.projectintro.model.ProjectDetailModelMapper;
import io.velsavio.capture.framework.rx.RxExtensionsKt;
import io.velsavio.capture.repository.project.ProjectRepository;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * The type `ProjectListPresenterImpl` is responsible for delegating events
 * from the view <code>QuickShotFragment</code> to the
 * actions inside the presenter, and to execute business logic.
 *
 */
public final class ProjectListPresenterImpl extends FeatureBasePresenter<ProjectListView> implements ProjectListPresenter {

    /**
     * Source of the project stream; each load uses only its first emission.
     */
    private final ProjectRepository projectRepository;
    private final ProjectDetailModelMapper projectDetailModelMapper;

    public ProjectListPresenterImpl(@NotNull ProjectListView view,
                                    @NotNull ProjectRepository projectRepository,
                                    @NotNull ProjectDetailModelMapper projectDetailModelMapper) {
        super(view);
        this.projectRepository = projectRepository;
        this.projectDetailModelMapper = projectDetailModelMapper;
    }

    @Override
    public void onSignUpClicked() {
        // firstOrError keeps only the first list the repository stream emits, so later updates are
        // not shown. If the stream completes without emitting, the Single fails with
        // NoSuchElementException and the error handler runs. The mapping keeps order, so three
        // projects give three models in the same positions.
        final Single<List<ProjectDetailModel>> signUpWithFacebook = projectRepository.getProjects()
                .firstOrError().map(new Function<List<Project>, List<ProjectDetailModel>>() {
                    @Override
                    public List<ProjectDetailModel> apply(List<Project> list) {
                        List<ProjectDetailModel> models = new ArrayList<>(list.size());
                        for (Project project : list) {
                            models.add(projectDetailModelMapper.toProjectDetailModel(project));
                        }
                        return models;
                    }
                });

        // doOnSubscribe shows the loading indicator when the subscription starts. doFinally hides
        // it after success, error or disposal, so the indicator is also removed when the
        // subscription is cancelled.
        final Single<List<ProjectDetailModel>> subscribe = RxExtensionsKt.applySchedulers(signUpWithFacebook, schedulerProvider)
                .doOnSubscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object disposable) {
                        getView().showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        getView().hideLoading();
                    }
                });

        // On success the mapped list goes to showProjects. The returned subscription handle is
        // passed with rxDisposables to addToSecondary.
        RxExtensionsKt.addToSecondary(SubscribersKt.subscribeBy(subscribe, createErrorHandler(), new Function1<List<ProjectDetailModel>, Unit>() {
            @Override
            public Unit invoke(List<ProjectDetailModel> it) {
                getView().showProjects(it);
                return Unit.INSTANCE;
            }
        }), rxDisposables);
    }

    @Override
    public void onItemSelected(@NonNull String id, int position) {
        // Only forwards the choice to the view. The fragment passes it on to its host listener,
        // and QuickShotActivity returns the id and position as its result.
        getView().onItemSelected(id, position);
    }

    @Override
    public void onCancelClicked() {
        // The cancel event is tracked before the view closes, so it is recorded even though the
        // screen finishes right after.
        Analytics.INSTANCE.track(new ActionEvent("CAPTURE_SHOTLIST_CANCEL"));
        getView().closeScreen();
    }
}
