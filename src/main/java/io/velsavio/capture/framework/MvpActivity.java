/*
 * Activity base for the MVP screens: it injects dependencies, inflates and binds an optional
 * layout, and ties the presenter's onStart and onStop to onResume and onPause. getPresenter throws
 * if neither injection nor setPresenter has set the presenter by the time onResume runs.
 */
package io.velsavio.capture.framework;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import io.velsavio.capture.framework.android.AppUtils;
import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.framework.scheduler.DefaultSchedulerProvider;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;

import kotlin.jvm.internal.Intrinsics;

public abstract class MvpActivity<P extends Presenter<? extends MvpView<? extends P>>> extends AppCompatActivity implements MvpView<P> {
    public P presenter;
    private final String screenName;
    private SchedulerProvider schedulerProvider = new DefaultSchedulerProvider();

    protected abstract int getLayoutId();

    public MvpActivity() {
        // The screen name is the runtime subclass's simple name, not MvpActivity.
        String simpleName = getClass().getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "javaClass.simpleName");
        this.screenName = simpleName;
    }

    public final void setPresenter(P p) {
        Intrinsics.checkParameterIsNotNull(p, "<set-?>");
        this.presenter = p;
    }

    public final P getPresenter() {
        P p = this.presenter;
        // Fails with UninitializedPropertyAccessException rather than returning null when nothing
        // has set the presenter.
        if (p == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return p;
    }

    public final void setSchedulerProvider(SchedulerProvider schedulerProvider) {
        Intrinsics.checkParameterIsNotNull(schedulerProvider, "<set-?>");
        this.schedulerProvider = schedulerProvider;
    }

    public View getRootView() {
        View findViewById = findViewById(android.R.id.content);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(android.R.id.content)");
        return findViewById;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        MvpActivity mvpActivity = this;
        // Injection runs before super.onCreate, so injected fields such as the presenter are set
        // before the platform restores fragments or state.
        dagger.android.AndroidInjection.inject(mvpActivity);
        Logger.logCall(() -> ".onCreate() - activity injected");
        super.onCreate(bundle);
        int layoutId = getLayoutId();
        // A layout id of zero or below skips both setContentView and ButterKnife binding, leaving
        // the subclass to build its own content.
        if (layoutId > 0) {
            Logger.logCall(() -> ".onCreate() - setContentView");
            setContentView(layoutId);
            Logger.logCall(() -> ".onCreate() - bind activity views");
            ButterKnife.bind((Activity) mvpActivity);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().onStart();
    }

    @Override
    protected void onPause() {
        // The presenter is stopped before the platform pause runs, mirroring onResume, where it
        // starts after super.onResume.
        getPresenter().onStop();
        super.onPause();
    }

    @Override
    public final void hideKeyboard() {
        AppUtils.hideKeyboardFromActivity((Activity) this);
    }
}
