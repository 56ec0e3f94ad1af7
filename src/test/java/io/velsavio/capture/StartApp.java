/*
 * Boots the app under Robolectric and follows up to five screens, each one started by the one
 * before. start(Intent) builds an activity from an intent, runs the main looper for about a second
 * and prints the view tree through dump. The outer loop then keeps running the looper for up to
 * five more seconds, until the app starts another activity, and builds that one next. The last
 * activity reached is drawn to a PNG by Screenshots.
 */
package io.velsavio.capture;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * Not a test: starts the app. Excluded from normal runs; run with
 *   mvn -B -q test -Dtest=StartApp
 * Boots the Application from the manifest (its backend pointed at the stand-in), starts the
 * LAUNCHER activity, runs the main looper on past the splash delay, prints each screen it reaches
 * with its visible views and writes target/start-app.png of the last.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName() + " package=" + app.getPackageName());
        // setPackage limits resolution to this app's own activities.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        assertNotNull("no LAUNCHER activity in the manifest", info);
        // A copy of the launcher intent, so the first activity receives the action and category
        // that a home screen would send.
        Intent intent = new Intent(launcher).setClassName(app, info.activityInfo.name);
        Activity activity = null;
        // The five-screen cap ends a chain of activities that keep starting each other; the loop
        // also stops as soon as a screen starts nothing.
        for (int screen = 0; intent != null && screen < 5; screen++) {
            activity = start(intent);
            intent = null;
            // past the splash delay and any answer from the backend
            for (int i = 0; intent == null && i < 50; i++) {
                // Each round advances the paused main looper's clock by 100 ms and also sleeps 100
                // ms of real time, so background threads can post their results; 50 rounds give
                // about five seconds.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
                // Takes the next intent the app started, or null; a non-null intent ends the wait
                // and becomes the next screen.
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        File png = new File("target/start-app.png");
        int colours = Screenshots.write(activity, png);
        System.out.println("Screenshot: " + png.getAbsolutePath() + " (" + colours + " colours)");
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, resume and visible, so the decor view is laid out and
        // Screenshots can draw it.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        System.out.println("Screen: " + cls.getName() + " \"" + activity.getTitle() + "\"");
        dump(activity.getWindow().getDecorView(), "  ");
        return activity;
    }

    private static void dump(View v, String indent) {
        // Views that are hidden or gone are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // An id with no package byte in its top eight bits is not a resource id, so only ids that
        // can name a resource reach getResourceEntryName.
        String id = v.getId() == View.NO_ID || (v.getId() >>> 24) == 0 ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
