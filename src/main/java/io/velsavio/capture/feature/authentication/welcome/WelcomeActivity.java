/*
 * Hosts the welcome screen inside the sign-up activity layout and places a WelcomeFragment in its
 * content container. Pressing back runs the default back handling and then cancels the
 * authentication flow.
 */
package io.velsavio.capture.feature.authentication.welcome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.feature.authentication.AuthenticationFlow;
import io.velsavio.capture.feature.base.FeatureActivity;

public final class WelcomeActivity extends FeatureActivity<WelcomePresenter> implements WelcomeView {

    public static final Companion Companion = new Companion((byte) 0);

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final FragmentManager fragmentManager = getSupportFragmentManager();
        WelcomeFragment.Companion companion = WelcomeFragment.Companion;
        final Fragment homeFragment = (Fragment) new WelcomeFragment();
        // On a fresh start only: after recreation the fragment manager restores the earlier
        // fragment, so adding again would stack a duplicate and the new instance is simply
        // dropped.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().add(R.id.velsavio_fragment_content, homeFragment).commit();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Cancelling after super means the flow ends even though the activity has already begun
        // finishing.
        AuthenticationFlow.cancel();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_sign_up;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
