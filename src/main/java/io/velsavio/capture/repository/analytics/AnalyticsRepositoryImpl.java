package io.velsavio.capture.repository.analytics;

import com.google.gson.Gson;
import com.google.gson.JsonNull;

import io.reactivex.b_2;
import io.reactivex.c.h;
import io.reactivex.f_2;
import io.velsavio.capture.datastore.VelsavioDao;
import io.velsavio.capture.datastore.model.AnalyticEventEntity;
import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.domain.mapping.AnalyticEventMapper;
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

import kotlin.a.g;

public final class AnalyticsRepositoryImpl implements AnalyticsRepository {

  final VelsavioDao datastore;

  final VelsavioService velsavioApiClient;

  final AnalyticEventMapper analyticEventMapper;

  public AnalyticsRepositoryImpl(VelsavioDao datastore, VelsavioService velsavioApiClient,
      AnalyticEventMapper analyticEventMapper) {
        super();
    this.datastore = datastore;
    this.velsavioApiClient = velsavioApiClient;
    this.analyticEventMapper = analyticEventMapper;
  }

  @Override
  public final b_2 saveEvent(ActionEvent actionEvent) {
    VelsavioDao dao = datastore;
    AnalyticEventMapper mapper = analyticEventMapper;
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
      // Gson serializes the map using its runtime class, not a generic map type.
      Class propertiesClass = properties.getClass();
      StringWriter writer = new StringWriter();
      gson.toJson(properties, propertiesClass, writer);
      json = writer.toString();
    }
    // Kept as decimal epoch milliseconds because uploadEvents reads it back with Long.parseLong.
    String timeStamp = String.valueOf(System.currentTimeMillis());
    String appVersion = AndroidHelper.getAppVersionName(mapper.context);
    String bundleId = mapper.context.getPackageName();
    String sessionUserId = mapper.session.getUserId();
    // With no session user, the event is stored with an empty user id rather than null.
    String userId = sessionUserId == null ? "" : sessionUserId;
    return dao.insertAnalyticEvent(new AnalyticEventEntity(0L, eventName, json, timeStamp, false,
        "acme sports federation", userId, bundleId, appVersion, 1, null));
  }

  @Override
  public final b_2 uploadEvents() {
    // Sends every stored event to the API, then removes the sent events from the datastore.
    b_2 completable = datastore.getAllAnalyticEvents().b(new h() {
      @Override
      public final Object a(Object o) {
        // An empty list still produces a sendTrackingEvents call, with an empty batch.
        List list = (List) o;
        VelsavioService apiClient = velsavioApiClient;
        AnalyticEventMapper mapper = analyticEventMapper;
        Collection<TrackingEventRemote> events = new ArrayList<>(g.a(list));
        for (AnalyticEventEntity entity : (Iterable<AnalyticEventEntity>) list) {
          Type type = new AnalyticEventMapper.PropertiesType().type;
          String eventName = entity.getEventName();
          // A row saved with JSON null properties yields a null map here.
          Map properties = mapper.gson.fromJson(entity.getProperties(), type);
          // A non-numeric stored timestamp throws NumberFormatException and stops the whole batch.
          long timeStamp = Long.parseLong(entity.getTimeStamp());
          String appVersion = entity.getAppVersion();
          String bundleId = entity.getBundleId();
          boolean debug = entity.getDebug();
          String uuid = entity.getUuid();
          AnalyticsDeviceRemote device = new AnalyticsDeviceRemote();
          events.add(new TrackingEventRemote(eventName, debug, properties, uuid, bundleId, appVersion,
              device, timeStamp));
        }
        // Deletes exactly the rows that were read, so events saved after the read stay stored.
        return apiClient.sendTrackingEvents((List) events).a((f_2) datastore.deleteAnalyticEvents(list));
      }
    });
    return completable;
  }
}
