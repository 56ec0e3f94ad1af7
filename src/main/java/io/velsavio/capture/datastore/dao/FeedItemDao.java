/*
 * Declares feed item storage: single and bulk inserts, deletes by id, by project or of every row,
 * and reads filtered by user that emit again on change. replaceForProject, the one method with a
 * body, deletes a project's rows before inserting the new list.
 */
package io.velsavio.capture.datastore.dao;

import io.reactivex.Flowable;
import io.velsavio.capture.datastore.model.FeedItemEntity;

import java.util.List;

public abstract class FeedItemDao {

  public abstract void insert(FeedItemEntity feedItem);

  public abstract void insertAll(List<FeedItemEntity> feedItem);

  public abstract void deleteById(String uuid);

  public abstract void deleteByProject(String projectId);

  public abstract void deleteAll();

  public abstract Flowable<FeedItemEntity> getItem(String userId, String uuid);

  public abstract Flowable<List<FeedItemEntity>> getItemsForProject(String userId, String projectId);

  // Replaces all items of a project; the implementation wraps this in a transaction.
  public void replaceForProject(List<FeedItemEntity> items, String projectId) {
    deleteByProject(projectId);
    insertAll(items);
  }
}
