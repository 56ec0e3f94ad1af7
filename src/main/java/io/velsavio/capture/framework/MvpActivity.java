package io.velsavio.capture.framework;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.d;
import android.view.View;

import butterknife.ButterKnife;

import io.velsavio.capture.framework.android.AppUtils;
import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.framework.subscription.CompositeDisposableBag;
import io.velsavio.capture.framework.subscription.SchedulerProvider;

import kotlin.f.b.i;

/**
 * Ties the presenter to the lifecycle: onStart on resume and onStop on pause.
 */
public abstract class MvpActivity<P extends Presenter<? extends MvpView<? extends P>>> extends d implements MvpView<P> {
    public P presenter;
    private final String screenName;
    private SchedulerProvider subscriptions = new CompositeDisposableBag();

    public abstract int getLayoutId();

    public MvpActivity() {
        String simpleName = getClass().getSimpleName();
        i.a(simpleName, "javaClass.simpleName");
        // The runtime subclass name, for example "SplashFragment" for that class.
        this.screenName = simpleName;
    }

    public final void setPresenter(P p) {
        i.b(p, "<set-?>");
        this.presenter = p;
    }

    /**
     * The presenter has no default, so it must be set before the first call.
     */
    public final P getPresenter() {
        P p = this.presenter;
        if (p == null) {
            i.a("presenter");
        }
        return p;
    }

    public final void setSubscriptions(SchedulerProvider subscriptions) {
        i.b(subscriptions, "<set-?>");
        this.subscriptions = subscriptions;
    }

    public View getContentView() {
        View findViewById = findViewById(android.R.id.content);
        i.a(findViewById, "findViewById(android.R.id.content)");
        return findViewById;
    }

    @Override
    public void onCreate(Bundle bundle) {
        MvpActivity mvpActivity = this;
        dagger.android.a_2.a(mvpActivity);
        Logger instance = Logger.instance;
        Logger.logCall(() -> ".onCreate() - activity injected");
        super.onCreate(bundle);
        int layoutId = getLayoutId();
        // A layout id of 0 or less skips inflation and view binding, and the subclass supplies its
        // own content.
        if (layoutId > 0) {
            Logger instance2 = Logger.instance;
            Logger.logCall(() -> ".onCreate() - setContentView");
            setContentView(layoutId);
            Logger instance3 = Logger.instance;
            Logger.logCall(() -> ".onCreate() - bind activity views");
            // Binding follows setContentView so that the views exist.
            ButterKnife.bind((Activity) mvpActivity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Started after super.onResume and stopped before super.onPause, so the presenter runs
        // only while resumed.
        getPresenter().onStart();
    }

    @Override
    public void onPause() {
        getPresenter().onStop();
        super.onPause();
    }

    @Override
    public final void navigateBack() {
        AppUtils.hideKeyboardFromActivity((Activity) this);
    }
}
