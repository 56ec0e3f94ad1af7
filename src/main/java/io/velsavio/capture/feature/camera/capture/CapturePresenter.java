/*
 * Drives the capture screen: it checks permissions, loads a shot's duration for the timer and
 * turns uploaded Uris into CaptureModel items for display. The state is either Idle or ItemsReady.
 * Items are pushed through itemsSubject, whose subscriber, set up in onStart, resets the state to
 * Idle and shows the items. startCapture records the shot id and position used later. It then
 * replays pending ItemsReady items, or shows retry when the state is Idle.
 */
package io.velsavio.capture.feature.camera.capture;

import android.Manifest;
import android.net.Uri;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionRequest;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.events.Analytics;
import io.velsavio.capture.model.ProjectShotItem;
import io.velsavio.capture.subject.ValueRelay;
import io.velsavio.capture.feature.base.FeatureBasePresenter;
import io.velsavio.capture.feature.camera.model.CaptureModel;
import io.velsavio.capture.framework.ViewState;
import io.velsavio.capture.framework.rx.RxExtensionsKt;
import io.velsavio.capture.repository.project.ProjectRepository;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class CapturePresenter extends FeatureBasePresenter<CaptureView> implements CameraCaptureView {

    /**
     * shotId and position are set by startCapture and read by showShotTimer and onUploadsReady;
     * before that first call they are null and 0.
     */
    private String shotId;
    private int position;
    private final ProjectRepository projectRepository;
    private CaptureState state;

    private final ValueRelay<List<CaptureModel>> itemsSubject;

    public CapturePresenter(CaptureView view, ProjectRepository projectRepository) {
        super(view);
        this.projectRepository = projectRepository;
        state = new CaptureState.Idle();
        itemsSubject = new ValueRelay<>();
    }

    @Override
    public final ViewState getState() {
        return state;
    }

    @Override
    public final void setState(CaptureState state) {
        this.state = state;
    }

    @Override
    public final void startCapture(String shotId, int position) {
        this.shotId = shotId;
        this.position = position;

        // Idle means no items are waiting, so retry is shown. ItemsReady is reset to Idle before
        // re-emitting, so the items are handed on once and the state no longer holds them.
        CaptureState current = state;
        if (current instanceof CaptureState.Idle) {
            getView().showRetry();
            return;
        }
        if (current instanceof CaptureState.ItemsReady) {
            setState(new CaptureState.Idle());
            itemsSubject.emit(((CaptureState.ItemsReady) current).items);
        }
    }

    @Override
    public final void onPermissionsResult(MultiplePermissionsReport report) {
        // Capture goes ahead when all permissions are granted, or when exactly one is denied and
        // it is fine location. For example, denying both camera and location gives a list of two,
        // so the rationale is shown.
        if (!report.areAllPermissionsGranted()) {
            List<PermissionDeniedResponse> deniedResponseList = report.getDeniedPermissionResponses();

            // A lone denied location permission does not block capture
            boolean accessLocationDenied = deniedResponseList.size() == 1
                    && Manifest.permission.ACCESS_FINE_LOCATION.equals(deniedResponseList.get(0).getPermissionName());

            if (!accessLocationDenied) {
                getView().showPermissionRationale();
                return;
            }
        }
        showShotTimer();
    }

    @Override
    public final void showPermissionRationale(List<PermissionRequest> permissions, PermissionToken token) {
        // The same location exception applies here: a lone location rationale cancels the request
        // and moves on to the timer. Any other rationale continues the Dexter request.
        boolean accessLocationDenied = permissions.size() == 1
                && Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions.get(0).getName());

        if (accessLocationDenied) {
            token.cancelPermissionRequest();
            showShotTimer();
            return;
        }
        token.continuePermissionRequest();
    }

    @Override
    public final void onUploadsReady(List<? extends Uri> mediaUri) {

        Analytics.track(new ActionEvent("CAMERA_PREVIEW_VIEW_CONTENT"));

        // Each Uri becomes a CaptureModel tagged with the current shotId and position, in the same
        // order as the input list.
        List<CaptureModel> items = new ArrayList<>(mediaUri.size());
        for (Uri uri : mediaUri) {
            items.add(new CaptureModel(shotId, position, uri, null));
        }

        // The state holds the items before they are emitted; the subscriber from onStart sets the
        // state back to Idle once the items have been shown.
        setState(new CaptureState.ItemsReady(items));
        itemsSubject.emit(items);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // The subscription is added to rxDisposables, so its lifetime follows the presenter's
        // disposable handling.
        Disposable disposable = itemsSubject.observe()
                .subscribe(items -> {
                    setState(new CaptureState.Idle());
                    getView().showItems(items);
                });
        RxExtensionsKt.addToSecondary(disposable, rxDisposables);
    }

    private void showShotTimer() {
        // Loads the shot on the schedulers applied by applySchedulers. Errors go to the base
        // presenter's error handler, and success starts the timer with shot.duration.
        Single<ProjectShotItem> shotRequest =
                RxExtensionsKt.applySchedulers(projectRepository.getProjectShotItem(shotId), null);
        SubscribersKt.subscribeBy(shotRequest, createErrorHandler(), shot -> {
            getView().showTimer(shot.duration);
            return Unit.INSTANCE;
        });
    }
}
