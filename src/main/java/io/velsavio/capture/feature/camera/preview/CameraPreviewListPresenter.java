/*
 * Presenter contract for the preview list: setCapturedItems receives the captures to display, and
 * uploadCapturedItems queues a given list for upload.
 */
package io.velsavio.capture.feature.camera.preview;

import io.velsavio.capture.feature.base.FeaturePresenter;
import io.velsavio.capture.feature.camera.model.CaptureModel;

import java.util.ArrayList;
import java.util.List;

public interface CameraPreviewListPresenter extends FeaturePresenter<CameraPreviewListView> {
    void setCapturedItems(ArrayList<CaptureModel> capture);

    void uploadCapturedItems(List<CaptureModel> items);
}
