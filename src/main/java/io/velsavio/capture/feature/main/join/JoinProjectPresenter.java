package io.velsavio.capture.feature.main.join;

import io.velsavio.capture.feature.base.FeaturePresenter;
import io.velsavio.capture.model.ProjectMetadata;

/**
 * Presenter contract of the join screen: it verifies the codes the view emits and opens an open
 * project the user picks.
 */
public interface JoinProjectPresenter extends FeaturePresenter<JoinProjectView> {
    void onProjectSelected(ProjectMetadata metadata);
}
