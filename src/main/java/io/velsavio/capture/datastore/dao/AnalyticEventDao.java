/*
 * Declares the analytic event store: insert one event, delete a batch, and read every stored event
 * as a Single.
 */
package io.velsavio.capture.datastore.dao;

import io.reactivex.Single;
import io.velsavio.capture.datastore.model.AnalyticEventEntity;

import java.util.List;

public interface AnalyticEventDao {

    void insert(AnalyticEventEntity analyticEvent);

    void deleteAll(List<AnalyticEventEntity> analyticEvents);

    Single<List<AnalyticEventEntity>> getAll();
}
