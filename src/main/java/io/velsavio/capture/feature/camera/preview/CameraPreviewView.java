/*
 * View contract for the preview host; CameraPreviewActivity implements its one delete-and-close
 * action.
 */
package io.velsavio.capture.feature.camera.preview;

import io.velsavio.capture.feature.base.FeatureView;

public interface CameraPreviewView extends FeatureView<CameraPreviewPresenter> {
    void deleteCancelledCaptures();
}
