/*
 * Operations the capture presenter drives on its screen: a retry prompt, a permission rationale, a
 * timer set from the shot duration, and display of captured items.
 */
package io.velsavio.capture.feature.camera.capture;

import io.velsavio.capture.feature.base.FeatureView;
import io.velsavio.capture.feature.camera.model.CaptureModel;

import java.util.List;

public interface CaptureView extends FeatureView<CameraCaptureView> {

  void showRetry();

  void showPermissionRationale();

  void showTimer(long duration);

  void showItems(List<CaptureModel> items);
}
