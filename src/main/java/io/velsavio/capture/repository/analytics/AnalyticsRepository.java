package io.velsavio.capture.repository.analytics;

import io.reactivex.b_2;
import io.velsavio.capture.events.ActionEvent;

/**
 * Saving only stores events locally; uploading sends everything stored at that point.
 */
public interface AnalyticsRepository {

  b_2 uploadEvents();

  b_2 saveEvent(ActionEvent actionEvent);
}
