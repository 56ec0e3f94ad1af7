/*
 * Contract for saving one ActionEvent and uploading saved events, both returned as RxJava
 * Completables.
 */
package io.velsavio.capture.repository.analytics;

import io.reactivex.Completable;
import io.velsavio.capture.events.ActionEvent;

public interface AnalyticsRepository {

  Completable uploadEvents();

  Completable saveEvent(ActionEvent actionEvent);
}
