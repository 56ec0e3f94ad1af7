/*
 * Hosts the settings screen. It turns the bound toolbar into an action bar with an up button and
 * the settings title. On a fresh start it calls the presenter, whose onSignUpClicked calls back
 * deleteCancelledCaptures, and that adds a SettingsFragment into the content container. The static
 * start helper launches the screen for a result.
 */
package io.velsavio.capture.feature.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.feature.base.FeatureActivity;
import io.velsavio.capture.feature.setting.general.SettingsFragment;
import io.velsavio.capture.framework.logging.Logger;

/**
 * 设置页面
 */
public class SettingActivity extends FeatureActivity<SettingPresenter> implements SettingView {

    @BindView(R.id.velsavio_navigation_toolbar)
    Toolbar mToolbar;

    public static void start(Activity activity) {
        // Launched for a result with request code 1002, so the caller's onActivityResult receives
        // the result under that code.
        activity.startActivityForResult(new Intent(activity, SettingActivity.class), 1002);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installing the toolbar first makes getSupportActionBar return it, so the calls below
        // configure that toolbar.
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.show();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.setting_title);

        // Skipped on recreation because the fragment manager restores the fragment added earlier;
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            // the presenter asks the view to add the settings fragment
            getPresenter().onSignUpClicked();
        }
    }

    @Override
    public final void deleteCancelledCaptures() {
        // Passes a method reference, so the logged text is the string getProfileCallbackName
        // returns.
        Logger.log(SettingActivity::getProfileCallbackName);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.velsavio_fragment_content, new SettingsFragment())
                .commit();
    }

    private static String getProfileCallbackName() {
        return ".showEditUserProfile()";
    }
}
