/*
 * Presenter for the detail activity with no behaviour beyond FeatureBasePresenter; the constructor
 * only hands the view to the superclass.
 */
package io.velsavio.capture.feature.projectdetail;

import io.velsavio.capture.feature.base.FeatureBasePresenter;

public class ProjectDetailActivityPresenterImpl extends FeatureBasePresenter<ProjectDetailActivityView> implements ProjectDetailActivityPresenter {

  private static final String TAG = "c";

  public ProjectDetailActivityPresenterImpl(ProjectDetailActivityView view) {
    super(view);
  }

}
