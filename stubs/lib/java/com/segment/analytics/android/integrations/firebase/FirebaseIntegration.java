// Stand-in for com.segment.analytics.android.integrations.firebase.FirebaseIntegration (Segment's
// Firebase integration, not served on Maven Central): passes Segment's identify and track calls on
// to FirebaseAnalytics. Segment builds it only when its project settings name "Firebase".
package com.segment.analytics.android.integrations.firebase;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.segment.analytics.Analytics;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.IdentifyPayload;
import com.segment.analytics.integrations.Integration;
import com.segment.analytics.integrations.TrackPayload;

import java.util.Map;

public class FirebaseIntegration extends Integration<FirebaseAnalytics> {
    private static final String FIREBASE_KEY = "Firebase";

    public static final Factory FACTORY = new Factory() {
        @Override
        public Integration<?> create(ValueMap settings, Analytics analytics) {
            return new FirebaseIntegration(analytics.getApplication());
        }

        @Override
        public String key() {
            return FIREBASE_KEY;
        }
    };

    private final FirebaseAnalytics firebaseAnalytics;

    FirebaseIntegration(Context context) {
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void identify(IdentifyPayload identify) {
        firebaseAnalytics.setUserId(identify.userId());
    }

    @Override
    public void track(TrackPayload track) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : track.properties().entrySet()) {
            bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        firebaseAnalytics.logEvent(track.event().trim().replace(' ', '_'), bundle);
    }

    @Override
    public FirebaseAnalytics getUnderlyingInstance() {
        return firebaseAnalytics;
    }
}
