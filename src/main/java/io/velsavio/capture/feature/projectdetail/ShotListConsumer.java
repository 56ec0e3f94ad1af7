/*
 * Receives the mapped shot models from loadContributions and passes the list unchanged to the
 * view's showShots.
 */
package io.velsavio.capture.feature.projectdetail;

import io.reactivex.functions.Consumer;

import java.util.List;

final class ShotListConsumer<T> implements Consumer {

  final ProjectDetailPresenterImpl presenter;

  ShotListConsumer(ProjectDetailPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(Object value) {
    List shots = (List) value;
    this.presenter.getView().showShots(shots);
  }
}
