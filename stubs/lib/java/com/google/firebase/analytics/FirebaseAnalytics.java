// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase, not served on Maven
// Central). Events, the user id, user properties and screens go to the device log instead of
// Google's servers.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public final void setUserId(String id) {
        Log.i(TAG, "user " + id);
    }

    public final void logEvent(String name, Bundle params) {
        Log.i(TAG, name + " " + params);
    }

    public final void setUserProperty(String name, String value) {
        Log.i(TAG, "user property " + name + "=" + value);
    }

    public final void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        Log.i(TAG, "screen " + screenName + " (" + activity.getClass().getName() + ")");
    }
}
