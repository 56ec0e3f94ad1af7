/*
 * Success callback for the project request. It maps the Project to a ProjectDetailModel for
 * showProject, then starts the shot-list request for the same project.
 */
package io.velsavio.capture.feature.projectdetail;

import io.velsavio.capture.model.Project;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ProjectLoadHandler extends Lambda implements Function1 {

  final ProjectDetailPresenterImpl presenter;

  ProjectLoadHandler(ProjectDetailPresenterImpl presenter) {
    super(1);
    this.presenter = presenter;
  }

  @Override
  public final Object invoke(Object value) {
    Project project = (Project) value;
    // The header is shown before the shot request starts, so details appear without waiting for
    // the shots.
    ProjectDetailPresenterImpl.pushProject(this.presenter, ProjectDetailPresenterImpl.getProjectDetailModelMapper(this.presenter).toProjectDetailModel(project));
    ProjectDetailPresenterImpl.loadContributions(this.presenter, project);
    return Unit.INSTANCE;
  }
}
