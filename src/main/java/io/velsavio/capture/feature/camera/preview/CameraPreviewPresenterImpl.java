/*
 * Handles the discard confirmed in CameraPreviewActivity's back dialog. retakeCapture records a
 * CAMERA_RETAKE analytics event, then asks the view to delete the captured files and close with a
 * cancelled result.
 */
package io.velsavio.capture.feature.camera.preview;

import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.events.Analytics;
import io.velsavio.capture.events.Event;
import io.velsavio.capture.feature.base.FeatureBasePresenter;
import io.velsavio.capture.feature.base.FeatureView;

import kotlin.jvm.internal.Intrinsics;

public final class CameraPreviewPresenterImpl extends FeatureBasePresenter<CameraPreviewView> implements CameraPreviewPresenter {
    public CameraPreviewPresenterImpl(CameraPreviewView view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    @Override public final void retakeCapture() {
        Analytics.INSTANCE.track((Event)(new ActionEvent("CAMERA_RETAKE")));
        this.getView().deleteCancelledCaptures();
    }
}
