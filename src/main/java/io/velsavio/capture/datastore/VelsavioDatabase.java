/*
 * Room database holding seven DAOs: projects, messages, feed items, users, analytic events, user
 * uploads and upload metadata. Each accessor is abstract, so a concrete subclass has to supply the
 * DAO instances that callers use.
 */
package io.velsavio.capture.datastore;

import android.arch.persistence.room.RoomDatabase;

import io.velsavio.capture.datastore.dao.AnalyticEventDao;
import io.velsavio.capture.datastore.dao.FeedItemDao;
import io.velsavio.capture.datastore.dao.MessageDao;
import io.velsavio.capture.datastore.dao.ProjectDao;
import io.velsavio.capture.datastore.dao.UploadMetadataDao;
import io.velsavio.capture.datastore.dao.UserDao;
import io.velsavio.capture.datastore.dao.UserUploadDao;

public abstract class VelsavioDatabase extends RoomDatabase {
    public abstract ProjectDao projectDao();
    public abstract MessageDao messageDao();
    public abstract FeedItemDao feedItemDao();
    public abstract UserDao userDao();
    public abstract AnalyticEventDao analyticEventDao();
    public abstract UserUploadDao userUploadDao();
    public abstract UploadMetadataDao uploadMetadataDao();

}
