/*
 * Sets up the app: builds the dependency component, has it fill this object's tracker and
 * repository fields, then initialises Joda-Time, emoji support, Crashlytics, analytics trackers
 * and logging, and finally restores authentication. The overridden hooks are final and are invoked
 * by BaseApplication. The init methods read fields that nothing here assigns except through
 * component.inject in attachComponent, so they rely on it having run first.
 */
package io.velsavio.capture;

import android.support.text.emoji.EmojiCompat;
import android.support.text.emoji.bundled.BundledEmojiCompatConfig;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;
import io.velsavio.capture.events.Analytics;
import io.velsavio.capture.events.trackers.CrashlyticsEventTracker;
import io.velsavio.capture.events.trackers.CrashlyticsUserTracker;
import io.velsavio.capture.events.trackers.FirebaseTracker;
import io.velsavio.capture.events.trackers.SegmentTracker;
import io.velsavio.capture.events.trackers.SyncAnalyticsTracker;
import io.velsavio.capture.datastore.RoomCaptureStore;
import io.velsavio.capture.framework.BaseApplication;
import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.framework.logging.LoggingTree;
import io.velsavio.capture.framework.scheduler.AppSchedulerProvider;
import io.velsavio.capture.repository.authentication.AuthenticationRepository;
import io.velsavio.capture.repository.session.UserSession;
import io.velsavio.capture.support.marker.MarkerImpl;

public class Application extends BaseApplication<ApplicationComponent> {

    AuthenticationRepository authenticationRepository;

    /**
     * Names do not follow the types: logger is the SegmentTracker, appConfig the FirebaseTracker,
     * and analyticsTracker and crashReporter the two Crashlytics trackers.
     */
    SegmentTracker logger;
    SyncAnalyticsTracker eventListener;
    FirebaseTracker appConfig;
    CrashlyticsEventTracker analyticsTracker;
    CrashlyticsUserTracker crashReporter;
    UserSession sessionRepository;

    /**
     * Each call builds a new component with its own store, marker and scheduler provider; the base
     * URL given here is the root every request is resolved against.
     */
    @Override public final ApplicationComponent createComponent() {
        return DaggerAppComponent.builder()
                .application(this)
                .marker(new MarkerImpl())
                .baseUrl("https://api.capture.example")
                .datastore(new RoomCaptureStore(this))
                .schedulerProvider(new AppSchedulerProvider())
                .build();
    }

    @Override public final void initDependencies() {
        net.danlew.android.joda.JodaTimeAndroid.init(this);
        BundledEmojiCompatConfig emojiConfig = new BundledEmojiCompatConfig(this);
        EmojiCompat.init(emojiConfig);
        // Three trackers are registered here; the two Crashlytics ones are registered in
        // initTheme, after Fabric is started.
        Analytics.register(logger);
        Analytics.register(eventListener);
        Analytics.register(appConfig);
    }

    @Override public final void initTheme() {
        // Fabric.with starts the Crashlytics kit before the Crashlytics-based trackers below are
        // registered.
        Fabric.with(this, new Crashlytics());
        Analytics.register(analyticsTracker);
        Analytics.register(crashReporter);
        Logger.plant(new LoggingTree());
    }

    @Override public final void attachComponent(ApplicationComponent component) {
        component.inject(this);
    }

    @Override public final void initNetworking() {
        // Passes a method reference rather than a string; the message text comes from
        // getExternalLibrariesMessage.
        Logger.log(Application::getExternalLibrariesMessage);
        // Restores a stored account into the session.
        authenticationRepository.initialize();
    }

    private static String getExternalLibrariesMessage() {
        return "Initializing application authenticator";
    }
}
