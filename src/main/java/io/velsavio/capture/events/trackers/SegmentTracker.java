/*
 * Sends events to Segment. An ActionEvent becomes a track call with its properties copied as they
 * are, and an IdentifyEvent becomes an identify call with the userId. The constructor builds the
 * client with the Firebase integration and lifecycle tracking turned on. It then installs that
 * client as the process-wide Analytics singleton.
 */
package io.velsavio.capture.events.trackers;

import android.content.Context;

import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.segment.analytics.android.integrations.firebase.FirebaseIntegration;
import com.velsavio.yogcapture.R;

import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.events.Event;
import io.velsavio.capture.events.EventTracker;
import io.velsavio.capture.events.IdentifyEvent;

import java.util.Map;

public final class SegmentTracker implements EventTracker {
    private final Analytics analytics;

    public SegmentTracker(Context context) {
        // The write key is read from string resources, and the DEBUG log level makes the client
        // log its activity.
        Analytics analytics = new Analytics.Builder(context, context.getString(R.string.segment_api_key)).use(FirebaseIntegration.FACTORY).logLevel(Analytics.LogLevel.DEBUG).trackApplicationLifecycleEvents().build();
        this.analytics = analytics;
        // Registering the singleton lets Analytics.with(context) elsewhere return this same
        // client.
        Analytics.setSingletonInstance(this.analytics);
    }

    @Override
    public void track(Event event) {
        if (event instanceof ActionEvent) {
            Analytics analyticsClient = this.analytics;
            ActionEvent actionEvent = (ActionEvent) event;
            String name = actionEvent.name;
            Iterable<Map.Entry<String, Object>> iterable = (Iterable) actionEvent.properties.entrySet();
            Properties properties = new Properties();
            for (Map.Entry<String, Object> entry : iterable) {
                // Unlike the Firebase path, values keep their own types here; reassigning keeps
                // whatever putValue returns for the next step.
                properties = properties.putValue(entry.getKey(), entry.getValue());
            }
            analyticsClient.track(name, properties);
        } else if (event instanceof IdentifyEvent) {
            this.analytics.identify(((IdentifyEvent) event).userId);
        }
    }
}
