/*
 * Extends the MVP activity base with a support-fragment injector. When the presenter is a
 * StatefulPresenter, it saves and restores the presenter's view state across recreation. It also
 * hides the soft keyboard on every pause.
 */
package io.velsavio.capture.framework;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import io.velsavio.capture.framework.android.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public abstract class MvpFragment<P extends Presenter<? extends MvpView<? extends P>>> extends MvpActivity<P> implements dagger.android.support.HasSupportFragmentInjector, MvpView<P> {
    public DispatchingAndroidInjector<Fragment> fragmentInjector;

    @Override
    public final dagger.android.AndroidInjector<Fragment> supportFragmentInjector() {
        DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector = this.fragmentInjector;
        // Throws if injection has not set the field.
        if (dispatchingAndroidInjector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentInjector");
        }
        return dispatchingAndroidInjector;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // super.onCreate runs injection first, so the presenter exists before its state is
        // restored here.
        super.onCreate(bundle);
        P presenter = getPresenter();
        Intrinsics.checkParameterIsNotNull(presenter, "$receiver");
        // A null bundle means a fresh start, so no state is restored.
        if ((presenter instanceof StatefulPresenter) && bundle != null) {
            StatefulPresenter statefulPresenter = (StatefulPresenter) presenter;
            Parcelable parcelable = bundle.getParcelable("SAVED_STATE");
            // If the bundle lacks the SAVED_STATE entry, this check throws, so the key must match
            // the one written in onSaveInstanceState.
            Intrinsics.checkExpressionValueIsNotNull(parcelable, "outState.getParcelable(SAVED_STATE)");
            statefulPresenter.setState((ViewState) parcelable);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "outState");
        super.onSaveInstanceState(bundle);
        P presenter = getPresenter();
        Intrinsics.checkParameterIsNotNull(presenter, "$receiver");
        Intrinsics.checkParameterIsNotNull(bundle, "outState");
        if (presenter instanceof StatefulPresenter) {
            bundle.putParcelable("SAVED_STATE", ((StatefulPresenter) presenter).getState());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs after the base onPause has already stopped the presenter.
        AppUtils.hideKeyboardFromActivity((Activity) this);
    }
}
