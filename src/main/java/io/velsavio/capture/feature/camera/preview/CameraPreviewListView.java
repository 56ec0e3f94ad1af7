/*
 * View contract for the preview list, implemented by CameraPreviewFragment: it shows items and the
 * shot title, opens the upload interstitial, exposes accept clicks as an Observable, and finishes
 * with an OK result.
 */
package io.velsavio.capture.feature.camera.preview;

import io.reactivex.Observable;
import io.velsavio.capture.model.ProjectShotItem;
import io.velsavio.capture.feature.base.FeatureView;
import io.velsavio.capture.feature.camera.model.CaptureModel;

import java.util.ArrayList;
import java.util.List;

public interface CameraPreviewListView extends FeatureView<CameraPreviewListPresenter> {
    void showTitle(ProjectShotItem shotItem);

    void showCapturedItems(ArrayList<CaptureModel> mediaUri);

    void showUploadInterstitial();

    Observable<List<CaptureModel>> observeAcceptClicks();

    void finishWithOk();
}
