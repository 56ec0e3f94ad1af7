/*
 * Drives the preview list. setCapturedItems shows the items at once and looks up the first item's
 * shot to set the title asynchronously, while onStart subscribes to accept clicks. A click on a
 * first shot marks it seen and opens the upload interstitial. Any other click, or the fragment's
 * return from the interstitial, goes to uploadCapturedItems. That method tracks the action, queues
 * the items with EnqueueUploadService and finishes the screen with an OK result. Subscriptions are
 * kept in rxDisposables.
 */
package io.velsavio.capture.feature.camera.preview;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import io.reactivex.rxkotlin.SubscribersKt;
import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.events.Analytics;
import io.velsavio.capture.events.Event;
import io.velsavio.capture.mapping.MediaMapper;
import io.velsavio.capture.model.ProjectShotItem;
import io.velsavio.capture.feature.base.FeatureBasePresenter;
import io.velsavio.capture.feature.base.FeatureView;
import io.velsavio.capture.feature.camera.model.CaptureModel;
import io.velsavio.capture.framework.rx.RxExtensionsKt;
import io.velsavio.capture.repository.project.ProjectRepository;
import io.velsavio.capture.service.sync.SyncScheduler;
import io.velsavio.capture.service.uploadmanager.service.EnqueueUploadService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CameraPreviewListPresenterImpl extends FeatureBasePresenter<CameraPreviewListView> implements CameraPreviewListPresenter {
    private final SyncScheduler syncDataManager;
    private final MediaMapper mediaItemMapper;
    private final ProjectRepository projectRepository;

    public CameraPreviewListPresenterImpl(CameraPreviewListView view, ProjectRepository projectRepository, SyncScheduler syncDataManager, MediaMapper mediaItemMapper) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(projectRepository, "projectRepository");
        Intrinsics.checkParameterIsNotNull(syncDataManager, "syncDataManager");
        Intrinsics.checkParameterIsNotNull(mediaItemMapper, "mediaItemMapper");
        this.projectRepository = projectRepository;
        this.syncDataManager = syncDataManager;
        this.mediaItemMapper = mediaItemMapper;
    }

    @Override public final void setCapturedItems(ArrayList<CaptureModel> items) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        ProjectRepository repository = this.projectRepository;
        // first throws NoSuchElementException on an empty list, so callers must pass at least one
        // capture; only that first item's shotId decides the title.
        RxExtensionsKt.addToPrimary(SubscribersKt.subscribeBy(RxExtensionsKt.applySchedulers(repository.getProjectShotItem(((CaptureModel)kotlin.collections.CollectionsKt.first((List)items)).shotId), this.schedulerProvider), this.createErrorHandler(), (Function1)(new Function1<ProjectShotItem, Unit>() {
            @Override public final Unit invoke(ProjectShotItem shotItem) {
                Intrinsics.checkParameterIsNotNull(shotItem, "shotItem");
                CameraPreviewListPresenterImpl.showShotItem(CameraPreviewListPresenterImpl.this, shotItem);
                return Unit.INSTANCE;
            }
        })), this.rxDisposables);
        ((CameraPreviewListView)this.getView()).showCapturedItems(items);
    }

    @Override public final void onStart() {
        super.onStart();
        // Subscribed on every start with only a next handler. Accept opens the interstitial first,
        // and the upload happens when it returns; that is for the first upload, later ones go at once.
        RxExtensionsKt.addToPrimary(SubscribersKt.subscribeBy(((CameraPreviewListView)this.getView()).observeAcceptClicks(), this.createErrorHandler(), () -> Unit.INSTANCE, (Function1)(new Function1<List<? extends CaptureModel>, Unit>() {
            @Override public final Unit invoke(List<? extends CaptureModel> it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // markFirstShotSeen runs before the interstitial is shown, so a later accept click
                // uploads directly. The clicked items are not used in this branch, because the
                // fragment uploads the adapter's items when the interstitial returns.
                if (syncDataManager.preferenceRepository.isFirstShot()) {
                    syncDataManager.preferenceRepository.markFirstShotSeen();
                    CameraPreviewListPresenterImpl.this.getView().showUploadInterstitial();
                } else {
                    uploadCapturedItems((List<CaptureModel>) it);
                }
                return Unit.INSTANCE;
            }
        })), this.rxDisposables);
    }

    @Override public final void uploadCapturedItems(List<CaptureModel> items) {
        Analytics.INSTANCE.track((Event)(new ActionEvent("CAMERA_PREVIEW_CLICK_UPLOAD")));
        // Hand the captures to the upload service as background work
        Context context = this.syncDataManager.context;
        Intent intent = new Intent();
        // Copied into a new ArrayList, so the intent holds its own list and later adapter changes
        // do not reach the service.
        intent.putParcelableArrayListExtra("io.velsavio.extra.capture_model", new ArrayList<>(items));
        // 10002 is the JobIntentService job id; enqueueWork expects every call for the same
        // service class to use the same id.
        JobIntentService.enqueueWork(context, EnqueueUploadService.class, 10002, intent);
        // The screen finishes as soon as the work is queued, without waiting for the upload to
        // run.
        this.getView().finishWithOk();
    }

    /**
     * Static helper the title callback uses to reach the view.
     */
    public static final void showShotItem(CameraPreviewListPresenterImpl presenter, ProjectShotItem shotItem) {
        presenter.getView().showTitle(shotItem);
    }
}
