/*
 * Fragment whose whole view acts as a Facebook login button and whose outcome is published through
 * resultSubject. A tap records an analytics event and builds an observable that starts the SDK
 * login with email and public-profile read permissions. It then chains the email lookup through
 * TokenResultMapper and pushes each Either into the relay. The SDK answers through this fragment's
 * onActivityResult, which forwards to the same lazily created CallbackManager the login callback
 * was registered on.
 */
package io.velsavio.capture.feature.authentication.facebook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.velsavio.yogcapture.R;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.velsavio.capture.common.Either;
import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.events.Analytics;
import io.velsavio.capture.events.Event;
import io.velsavio.capture.subject.ValueRelay;
import io.velsavio.capture.view.extensions.ViewInflater;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Fragment which logs the user in with Facebook and emits the resulting token and email.
 */
public final class FacebookLoginFragment extends Fragment {

    /**
     * Read permissions requested at login; email is included because the later Graph request reads
     * that field.
     */
    private final List<String> permissions = kotlin.collections.CollectionsKt.listOf(new String[]{"email", "public_profile"});

    /**
     * SDK login manager, looked up once when the fragment is constructed.
     */
    private final LoginManager loginManager = LoginManager.getInstance();

    /**
     * The same lazily created manager is used both to register the login callback and to forward
     * activity results; the callback fires only if the two share one instance.
     */
    private final Lazy callbackManagerLazy = LazyKt.lazy((Function0) CallbackManagerInit.instance);

    /**
     * Receives a right FacebookUserData or a left FacebookAuthError for each finished attempt; a
     * cancelled login pushes nothing.
     */
    public final ValueRelay<Either<FacebookAuthError, FacebookUserData>> resultSubject = new ValueRelay<>();
    
    static final KProperty[] delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(
        Reflection.getOrCreateKotlinClass(FacebookLoginFragment.class),
        "callbackManager", "getCallbackManager()Lcom/facebook/CallbackManager;"))};

    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        
        // The fragment must be placed inside a container view; a null container throws a
        // NullPointerException.
        if (container == null)
            Intrinsics.throwNpe();
        return ViewInflater.inflate(container, R.layout.fragment_facebook_login, false);
    }

    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        
        // Each tap builds and subscribes a new observable, and every attempt reports into the same
        // relay.
        view.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View it) {
                Analytics.track((Event) (new ActionEvent("FACEBOOK_CONNECT_START")));

                Fragment thisFragment = (Fragment) FacebookLoginFragment.this;
                LoginManager loginManager = FacebookLoginFragment.getLoginManager(FacebookLoginFragment.this);
                Intrinsics.checkExpressionValueIsNotNull(loginManager, "facebookLoginManager");
                CallbackManager callbackManager = FacebookLoginFragment.getCallbackManager(FacebookLoginFragment.this);
                List permissions = FacebookLoginFragment.getPermissions(FacebookLoginFragment.this);
                Intrinsics.checkParameterIsNotNull(thisFragment, "fragment");
                Intrinsics.checkParameterIsNotNull(loginManager, "loginManager");
                Intrinsics.checkParameterIsNotNull(callbackManager, "callbackManager");
                Intrinsics.checkParameterIsNotNull(permissions, "permissions");
                // Nothing runs until the subscribe call below, which makes the subscriber start
                // the login and register the callback.
                Observable loginPublisher = Observable.create((ObservableOnSubscribe) (new FacebookLoginSubscriber(loginManager, callbackManager, thisFragment, permissions)));
                Intrinsics.checkExpressionValueIsNotNull(loginPublisher, "Observable.create<Either\u2026kManager, callback)\n    }");

                // flatMap replaces each login result with the email lookup, or with an immediate
                // left when login failed, and each resulting Either goes to the relay.
                loginPublisher.flatMap((Function) TokenResultMapper.instance).subscribe((Consumer) FacebookLoginFragment.getResultSubject(FacebookLoginFragment.this));
            }
        }));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This access creates the manager here if no login has run yet.
        CallbackManager callbackManager = this.callbackManager();
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null)
            cache.clear();
    }
    
    private HashMap viewCache;
    
    /**
     * The first call runs CallbackManagerInit through the lazy holder; later calls return that
     * same instance.
     */
    private CallbackManager callbackManager() {
        Lazy callbackManagerLazy = this.callbackManagerLazy;
        return (CallbackManager) callbackManagerLazy.getValue();
    }

    /**
     * Static accessors read the fragment's private members on behalf of the click listener.
     */
    public static final LoginManager getLoginManager(FacebookLoginFragment $this) {
        return $this.loginManager;
    }

    public static final CallbackManager getCallbackManager(FacebookLoginFragment $this) {
        return $this.callbackManager();
    }

    public static final List getPermissions(FacebookLoginFragment $this) {
        return $this.permissions;
    }

    public static final ValueRelay getResultSubject(FacebookLoginFragment $this) {
        return $this.resultSubject;
    }
}
