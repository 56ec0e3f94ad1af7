/*
 * Turns the map emitted by getShotListSizes into shot models by pairing it with the captured
 * project's shotItems through ShotDetailMapper.mapShots.
 */
package io.velsavio.capture.feature.projectdetail;

import io.reactivex.functions.Function;
import io.velsavio.capture.model.Project;

import java.util.Map;

final class ShotListMapper<T, R> implements Function<T, R> {

  final ProjectDetailPresenterImpl presenter;
  final Project project;

  ShotListMapper(ProjectDetailPresenterImpl presenter, Project project) {
    this.presenter = presenter;
    // The project is captured here, so each emission is mapped against the shot items of the
    // project that was loaded.
    this.project = project;
  }

  @Override
  public final Object apply(Object value) {
    Map contributionsPerShot = (Map) value;
    return ProjectDetailPresenterImpl.getShotDetailModelMapper(this.presenter).mapShots(this.project.shotItems, contributionsPerShot);
  }
}
