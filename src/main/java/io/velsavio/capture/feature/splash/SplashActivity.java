/*
 * Splash screen. Each time it resumes, it asks its presenter to schedule navigation. When the
 * presenter calls back, it closes itself and opens MainActivity. Its loading indicators do
 * nothing.
 */
package io.velsavio.capture.feature.splash;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.feature.main.MainActivity;
import io.velsavio.capture.framework.MvpFragment;

public final class SplashActivity extends MvpFragment<SplashPresenter> implements SplashView {

    @Override
    @LayoutRes
    protected final int getLayoutId() {
        return R.layout.activity_splash;
    }


    @Override
    public final void showLoading() {
    }

    @Override
    public final void hideLoading() {
    }


    @Override
    protected final void onResume() {
        super.onResume();
        // This runs on every resume, not only on the first. Returning to this screen therefore
        // schedules navigation again.
        getPresenter().scheduleMainNavigation();
    }


    @Override
    public final void navigateToMain() {
        // finish only marks this screen for closing, so the start call below still runs from this
        // context.
        finish();
        MainActivity.Companion companion = MainActivity.Companion;
        MainActivity.Companion.start((Context) this);
    }
}
