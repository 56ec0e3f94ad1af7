/*
 * Host screen for sign-up. getLayoutId gives activity_sign_up to the FeatureActivity base.
 * onCreate calls the base first, then adds a SignupFragment to the velsavio_fragment_content
 * container, but only when there is no saved state. The sign-up form itself lives in that
 * fragment.
 */
package io.velsavio.capture.feature.authentication.signup;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.feature.base.FeatureActivity;

public final class SignUpActivity extends FeatureActivity<SignUpPresenter> implements SignUpActivityView {
    /**
     * Companion has no members; its byte constructor only delegates to the private one.
     */
    public static final Companion companion = new Companion((byte) 0);

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        android.support.v4.app.FragmentManager supportFragmentManager = getSupportFragmentManager();
        SignupFragment signupFragment = new SignupFragment();
        // Only add the fragment on first creation; it is restored otherwise.
        if (bundle == null) {
            supportFragmentManager.beginTransaction().add(R.id.velsavio_fragment_content, (Fragment) signupFragment).commit();
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_sign_up;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
