/*
 * Opens the login screen. LoginActivityLauncher.start builds an explicit Intent for LoginActivity.
 * onCreate adds a LoginFragment into the content container on first creation only, inside the
 * layout returned by getLayoutId.
 */
package io.velsavio.capture.feature.authentication.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.feature.base.FeatureActivity;

/**
 * Hosts LoginFragment in velsavio_fragment_content and adds no login logic of its own.
 */
public final class LoginActivity extends FeatureActivity<LoginPresenter> implements LoginView {
    /**
     * The byte argument is ignored and only delegates to the private constructor; start is static,
     * so this instance holds no state.
     */
    public static final LoginActivity.LoginActivityLauncher launcher = new LoginActivity.LoginActivityLauncher((byte) 0);

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        Fragment fragment = new LoginFragment();
        // A non-null bundle means the fragment manager restores the earlier LoginFragment itself;
        // adding again would stack a second copy, and the new instance built above is then simply
        // dropped.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.velsavio_fragment_content, fragment).commit();
        }

    }

    @Override
    protected final int getLayoutId() {
        // Reuses the sign-up layout, which must contain velsavio_fragment_content.
        return R.layout.activity_sign_up;
    }

    public static final class LoginActivityLauncher {
        private LoginActivityLauncher() {
        }

        public LoginActivityLauncher(byte marker) {
            this();
        }

        public static void start(Context context) {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }


}
