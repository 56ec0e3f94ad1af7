/*
 * Fragment-facing presenter contract: it takes the project id and handles shot clicks and the
 * intro button.
 */
package io.velsavio.capture.feature.projectdetail;

import io.velsavio.capture.feature.base.FeaturePresenter;

public interface ProjectDetailPresenter extends FeaturePresenter<ProjectDetailView> {
  void setProjectId(String projectId);

  void onShotClicked(String shotId, int shotNumber);

  void onSignUpClicked();
}
