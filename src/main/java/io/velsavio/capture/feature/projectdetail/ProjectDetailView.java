/*
 * Callbacks the presenter uses on the fragment: showProject and showShots render loaded data,
 * while showShotDetail and showProjectIntro open other screens.
 */
package io.velsavio.capture.feature.projectdetail;

import io.velsavio.capture.feature.base.FeatureView;
import io.velsavio.capture.feature.projectdetail.adapter.ShotDetailModel;
import io.velsavio.capture.feature.projectintro.model.ProjectDetailModel;

import java.util.List;

public interface ProjectDetailView extends FeatureView<ProjectDetailPresenter> {

  void showProject(ProjectDetailModel projectDetailModel);

  void showShots(List<ShotDetailModel> shots);

  void showShotDetail(String shotId, int shotNumber);

  void showProjectIntro();
}
