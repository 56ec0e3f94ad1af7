/*
 * Starts the flow by placing the e-mail step in the content container, then checks the launching
 * intent for a reset code. An intent delivered later to the running activity is checked the same
 * way. A code swaps in the reset step on the back stack, so Back returns to e-mail entry. The
 * toolbar arrow goes up to the parent activity, rebuilding the task stack when the parent is not
 * in the current task.
 */
package io.velsavio.capture.feature.authentication.forgotpassword;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.feature.base.FeatureActivity;
import io.velsavio.capture.framework.android.AppUtils;
import io.velsavio.capture.view.deeplink.DeepLinkData;
import io.velsavio.capture.view.deeplink.DeepLinks;
import io.velsavio.capture.view.util.ViewUtils;

import kotlin.Lazy;

/**
 * Hosts the password recovery steps. The e-mail entry step is shown first; a deep link that carries a reset code
 * switches to the reset step.
 */
public final class PasswordRecoveryActivity extends FeatureActivity<PasswordRecoveryPresenter> implements PasswordRecoveryView {

  /**
   * Resolved through the Lazy on its first getValue. getToolbar reads it only after super.onCreate
   * has run.
   */
  private final Lazy toolbar = ViewUtils.bindView(this, R.id.velsavio_navigation_toolbar);

  @Override protected int getLayoutId() {
    return R.layout.activity_password_recovery;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    FragmentManager manager = getSupportFragmentManager();
    Fragment emailFragment = new PasswordRecoveryStep1Fragment();

    // Done only on a fresh start. After recreation the fragment manager restores its fragments
    // itself, and adding again would put a second e-mail fragment in the container.
    if (savedInstanceState == null) {
      manager.beginTransaction().add(R.id.content, emailFragment).commit();
    }

    // Same guard, so a recreated activity doesn't reapply the launch intent's code and push
    // another reset fragment.
    if (savedInstanceState == null) handleDeepLink(DeepLinks.parse(getIntent()));

    getToolbar().setNavigationIcon(
        AppUtils.loadTintedDrawable(this, R.drawable.ic_navigation_back, R.attr.velsavioAppBarForegroundColor));

    getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        Intent upIntent = NavUtils.getParentActivityIntent(PasswordRecoveryActivity.this);
        // True when the parent isn't in this task, e.g. after opening from a link. Then a new task
        // holding the parent stack is started; otherwise this activity just finishes.
        if (NavUtils.shouldUpRecreateTask(PasswordRecoveryActivity.this, upIntent)) {
          TaskStackBuilder.create(PasswordRecoveryActivity.this).addNextIntentWithParentStack(upIntent).startActivities();
        } else {
          finish();
        }
      }
    });
  }

  /**
   * Handles an intent sent to the already running instance, so a later link with a code still
   * opens the reset step.
   */
  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    handleDeepLink(DeepLinks.parse(intent));
  }

  /**
   * Null data, a null code and an empty code are all ignored, which leaves the current step
   * showing.
   */
  private void handleDeepLink(DeepLinkData data) {
    String code = (data == null) ? null : data.code;

    if (code != null && ! code.isEmpty()) showResetPasswordFragment(code);
  }

  /**
   * replace swaps out whatever the container holds, and addToBackStack(null) lets Back restore it.
   * Two calls push two reset entries, one per transaction.
   */
  public void showResetPasswordFragment(String resetCode) {
    FragmentManager manager = getSupportFragmentManager();
    Fragment resetPasswordFragment = ResetPasswordFragment.ResetPasswordFragmentFactory.newInstance(resetCode);

    FragmentTransaction transaction = manager.beginTransaction();
    transaction.addToBackStack(null);
    transaction.replace(R.id.content, resetPasswordFragment).commit();
  }

  private Toolbar getToolbar() {
    return (Toolbar) toolbar.getValue();
  }
}
