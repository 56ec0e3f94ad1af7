/*
 * Application base that runs startup in a fixed order. It installs the security provider, builds
 * and attaches the injection component, and then sets up networking, other libraries and the theme
 * through hooks each subclass implements. It also serves the activity and service injectors that
 * dagger.android asks the application for.
 */
package io.velsavio.capture.framework;

import android.app.Activity;
import android.app.Service;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.HasServiceInjector;

import io.velsavio.capture.ApplicationComponent;
import io.velsavio.capture.framework.logging.LifecycleAware;
import io.velsavio.capture.framework.logging.Logger;

public abstract class BaseApplication<T extends ApplicationComponent> extends android.support.multidex.MultiDexApplication implements HasActivityInjector, HasServiceInjector, LifecycleAware {
    private static final String TAG = "d";
    public DispatchingAndroidInjector<Activity> activityInjector;
    public DispatchingAndroidInjector<Service> serviceInjector;
    public T component;

    private static String getDiMessage() {
        return "Configuring dependency injection...";
    }

    private static String getExternalLibrariesMessage() {
        return "Configuring external libraries...";
    }

    private static String getSslErrorMessage() {
        return "Error installing support for SSL";
    }

    public abstract void attachComponent(T t);

    public abstract T createComponent();

    public abstract void initDependencies();

    public abstract void initNetworking();

    public abstract void initTheme();

    @Override
    public void onCreate() {
        super.onCreate();
        // A failed security-provider install is only logged, so startup continues without the
        // updated SSL support rather than crashing.
        try {
            ProviderInstaller.installIfNeeded(this);
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException exception) {
            Logger.instance.log(TAG, exception, () -> getSslErrorMessage());
        }
        Logger.instance.log(TAG, () -> getDiMessage());
        // The component is stored in the field before attachComponent runs, and both happen before
        // the other init hooks, so those hooks can read the component.
        this.component = createComponent();
        attachComponent(this.component);
        initNetworking();
        Logger.instance.log(TAG, () -> getExternalLibrariesMessage());
        initDependencies();
        initTheme();
    }

    @Override
    public final dagger.android.AndroidInjector<Activity> activityInjector() {
        // Returns the field as-is, so it is null until something assigns it.
        return this.activityInjector;
    }

    @Override
    public final dagger.android.AndroidInjector<Service> serviceInjector() {
        return this.serviceInjector;
    }
}
