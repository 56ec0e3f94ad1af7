/*
 * Saves analytics events in the local datastore and sends them to the service in batches.
 * saveEvent turns an ActionEvent's properties into JSON with the SessionHolder's Gson. It adds a
 * millisecond timestamp, the app version, the package name and the session user id, then inserts
 * an AnalyticEventEntity. uploadEvents reads the saved entities and turns each into a
 * TrackingEventRemote by parsing its JSON back. It sends the whole list and then deletes that same
 * list. The two methods share no state apart from the injected datastore, service client and
 * SessionHolder.
 */
package io.velsavio.capture.repository.analytics;

import com.google.gson.Gson;
import com.google.gson.JsonNull;

import io.reactivex.Completable;
import io.reactivex.functions.Function;
import io.reactivex.CompletableSource;
import io.velsavio.capture.datastore.LocalDataStore;
import io.velsavio.capture.datastore.model.AnalyticEventEntity;
import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.mapping.SessionHolder;
import io.velsavio.capture.framework.android.AndroidHelper;
import io.velsavio.capture.network.VelsavioService;
import io.velsavio.capture.network.model.AnalyticsDeviceRemote;
import io.velsavio.capture.network.model.TrackingEventRemote;

import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class AnalyticsRepositoryImpl implements AnalyticsRepository {

  final LocalDataStore datastore;

  final VelsavioService velsavioApiClient;

  final SessionHolder analyticEventMapper;

  public AnalyticsRepositoryImpl(LocalDataStore datastore, VelsavioService velsavioApiClient,
      SessionHolder analyticEventMapper) {
        super();
    this.datastore = datastore;
    this.velsavioApiClient = velsavioApiClient;
    this.analyticEventMapper = analyticEventMapper;
  }

  @Override
  public final Completable saveEvent(ActionEvent actionEvent) {
    LocalDataStore dao = datastore;
    SessionHolder mapper = analyticEventMapper;
    String eventName = actionEvent.name;
    Gson gson = mapper.gson;
    Map<String, Object> properties = actionEvent.properties;
    String json;
    // Serializes the properties, writing JSON null when there are none.
    if (properties == null) {
      JsonNull jsonNull = JsonNull.INSTANCE;
      StringWriter writer = new StringWriter();
      gson.toJson(jsonNull, writer);
      json = writer.toString();
    } else {
      // The runtime class is passed so that Gson writes the concrete map class it is given, not
      // just the declared Map type.
      Class propertiesClass = properties.getClass();
      StringWriter writer = new StringWriter();
      gson.toJson(properties, propertiesClass, writer);
      json = writer.toString();
    }
    // Saved as a decimal string of epoch milliseconds; uploadEvents reads it back with
    // Long.parseLong, so the string must stay numeric.
    String timeStamp = String.valueOf(System.currentTimeMillis());
    String appVersion = AndroidHelper.getAppVersionName(mapper.context);
    String bundleId = mapper.context.getPackageName();
    String sessionUserId = mapper.session.getUserId();
    // If the session has no user id, the empty string is saved instead of null.
    String userId = sessionUserId == null ? "" : sessionUserId;
    // Serializing and reading the session happen when saveEvent is called, not when the returned
    // Completable is subscribed; only the insert is handed back to the caller.
    return dao.insertAnalyticEvent(new AnalyticEventEntity(0L, eventName, json, timeStamp, false,
        "acme sports federation", userId, bundleId, appVersion));
  }

  @Override
  public final Completable uploadEvents() {
    // Sends every stored event to the API, then removes the sent events from the datastore.
    Completable completable = datastore.getAllAnalyticEvents().flatMapCompletable(new Function() {
      @Override
      public final Object apply(Object o) {
        // The list of stored entities is kept as it is, so the same list can later be passed to
        // deleteAnalyticEvents once the send has finished.
        List list = (List) o;
        VelsavioService apiClient = velsavioApiClient;
        SessionHolder mapper = analyticEventMapper;
        // list is a Collection, so the ArrayList gets its exact size up front; 10 is only the
        // fallback for values that are not collections.
        Collection<TrackingEventRemote> events = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (AnalyticEventEntity entity : (Iterable<AnalyticEventEntity>) list) {
          // A new type token is built for each entity and tells Gson what to parse the stored JSON
          // into; properties saved as JSON null come back as a null map.
          Type type = new SessionHolder.StringMapType().getType();
          String eventName = entity.getEventName();
          Map properties = mapper.gson.fromJson(entity.getProperties(), type);
          // A stored value such as "1234" becomes 1234L; a value that is not numeric throws
          // NumberFormatException, and that error fails the whole upload.
          long timeStamp = Long.parseLong(entity.getTimeStamp());
          String appVersion = entity.getAppVersion();
          String bundleId = entity.getBundleId();
          boolean debug = entity.getDebug();
          String uuid = entity.getUuid();
          // Each event gets its own new AnalyticsDeviceRemote; none is shared between events.
          AnalyticsDeviceRemote device = new AnalyticsDeviceRemote();
          events.add(new TrackingEventRemote(eventName, debug, properties, uuid, bundleId, appVersion,
              device, timeStamp));
        }
        // andThen subscribes to the delete only after the send completes. If the send fails, the
        // error ends the chain before anything is deleted. An empty stored list still leads to a
        // send call with an empty list.
        return apiClient.sendTrackingEvents((List) events).andThen((CompletableSource) datastore.deleteAnalyticEvents(list));
      }
    });
    return completable;
  }
}
