package io.velsavio.capture.feature.main.join;

import io.reactivex.Observable;
import io.velsavio.capture.model.ProjectMetadata;
import io.velsavio.capture.feature.base.FeatureView;

import java.util.List;

/**
 * View contract for the join screen; the presenter verifies every code emitted by
 * observeProjectCodes.
 */
public interface JoinProjectView extends FeatureView<JoinProjectPresenter> {

	void showProjectCode(String id);

	void showOpenProjects(List<ProjectMetadata> projects);

  /**
   * Stream of entered project codes; each emission starts a new verification request.
   */
  Observable<String> observeProjectCodes();

	void showEmptyProjectCodeError();

	void showConnectionError();

	void showEmptyOpenProjects();

}
