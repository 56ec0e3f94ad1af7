// Stand-in for com.crashlytics.android.answers.Answers (Fabric Answers, not served on Maven
// Central). Events go to the device log instead of the Answers server.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", event.toString());
    }
}
