package io.velsavio.capture.events.trackers;

import android.content.Context;

import com.b.a.n;
import com.velsavio.yogcapture.R;

import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.events.Event;
import io.velsavio.capture.events.EventTracker;
import io.velsavio.capture.events.IdentifyEvent;

import java.util.Map;

public final class SegmentTracker implements EventTracker {
    private final com.b.a.a_2 analytics;

    public SegmentTracker(Context context) {
        // The API key comes from a string resource; each new tracker builds a new client.
        com.b.a.a_2 analytics = new com.b.a.a_2.a_3(context, context.getString(R.string.segment_api_key)).a(com.b.a.a.a.a.a_2.a).a(com.b.a.a_2.b_2.c).a().b();
        this.analytics = analytics;
        com.b.a.a_2.a(this.analytics);
    }

    @Override
    public void track(Event event) {
        if (event instanceof ActionEvent) {
            com.b.a.a_2 analyticsClient = this.analytics;
            ActionEvent actionEvent = (ActionEvent) event;
            String name = actionEvent.name;
            Iterable<Map.Entry<String, Object>> iterable = (Iterable) actionEvent.properties.entrySet();
            // Values go in unconverted, unlike in FirebaseTracker; the loop keeps whatever each
            // call returns.
            n properties = new n();
            for (Map.Entry<String, Object> entry : iterable) {
                properties = properties.b(entry.getKey(), entry.getValue());
            }
            analyticsClient.a(name, properties);
        } else if (event instanceof IdentifyEvent) {
            // An IdentifyEvent passes only its userId.
            this.analytics.a(((IdentifyEvent) event).userId);
        }
    }
}
