/*
 * Presenter contract for the preview host; its one action discards the current captures for a
 * retake.
 */
package io.velsavio.capture.feature.camera.preview;

import io.velsavio.capture.feature.base.FeaturePresenter;

public interface CameraPreviewPresenter extends FeaturePresenter<CameraPreviewView> {
    void retakeCapture();
}
