/*
 * Entry activity for the two-step login flow. The start_on_code_input intent extra, read lazily in
 * onCreate, decides whether it opens on the email step or directly on code entry. The chosen
 * fragment is added to the content container only when there is no saved state. The toolbar gets a
 * tinted back icon and the login title, and its navigation button goes Up to the declared parent.
 * Companion.start launches the activity from any Context.
 */
package io.velsavio.capture.feature.authentication.twosteps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.feature.base.FeatureActivity;
import io.velsavio.capture.feature.base.ToolbarFragment;
import io.velsavio.capture.framework.android.AppUtils;
import io.velsavio.capture.view.util.ViewUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class TwoStepsLoginActivity extends FeatureActivity<TwoStepsPresenter> implements TwoStepsView {
    static final KProperty[] propertyRefs = new KProperty[]{(KProperty) kotlin.jvm.internal.Reflection.property1(new PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TwoStepsLoginActivity.class), "toolbar", "getToolbar()Landroid/support/v7/widget/Toolbar;")), (KProperty) kotlin.jvm.internal.Reflection.property1(new PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TwoStepsLoginActivity.class), "startOnCodeInput", "getStartOnCodeInput()Z"))};
    public static final Companion companion = new Companion((byte) 0);
    /**
     * The extra is read on first access and then cached by the Lazy; in the code here that first
     * access happens in onCreate.
     */
    private final Lazy startOnCodeInput = LazyKt.lazy((Function0) new StartOnCodeInputReader());
    private final Lazy toolbar = ViewUtils.bindView(this, R.id.velsavio_navigation_toolbar);

    final class StartOnCodeInputReader extends Lambda implements Function0 {
        StartOnCodeInputReader() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // A missing extra defaults to false, which selects the email step.
            return Boolean.valueOf(TwoStepsLoginActivity.this.getIntent().getBooleanExtra("start_on_code_input", false));
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }

        /**
         * Starts the activity at once and also returns the intent it used; because
         * start_on_code_input is never set, a launch this way opens on the email step.
         */
        public static Intent start(Context context) {
            Intent intent = new Intent(context, TwoStepsLoginActivity.class);
            intent.addFlags(603979776);
            context.startActivity(intent);
            return intent;
        }
    }

    /**
     * Returns the navigation toolbar through its Lazy binding, which finds the view on first use
     * and then reuses it.
     */
    private final Toolbar deleteCancelledCaptures() {
        return (Toolbar) this.toolbar.getValue();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_password_recovery;
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        ToolbarFragment emailStepFragment;
        super.onCreate(bundle);
        // true opens directly on TwoStepsCodeFragment; otherwise the flow begins with
        // EmailStepFragment.
        if ((Boolean) this.startOnCodeInput.getValue()) {
            emailStepFragment = new TwoStepsCodeFragment();
        } else {
            emailStepFragment = new EmailStepFragment();
        }
        android.support.v4.app.FragmentManager supportFragmentManager = getSupportFragmentManager();
        int i = R.id.content;
        // After recreation the fragment manager restores whichever fragment was showing, and the
        // one built above is not added.
        if (bundle == null) {
            supportFragmentManager.beginTransaction().add(i, (Fragment) emailStepFragment).commit();
        }
        // Toolbar setup is outside the saved-state check because the views are rebuilt on every
        // onCreate.
        deleteCancelledCaptures().setNavigationIcon(AppUtils.loadTintedDrawable(this, R.drawable.ic_navigation_back, R.attr.velsavioAppBarForegroundColor));
        deleteCancelledCaptures().setTitle(R.string.login_title);
        deleteCancelledCaptures().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // upIntent is built from the parent activity declared for this activity in the
                // manifest.
                Intent upIntent = NavUtils.getParentActivityIntent(TwoStepsLoginActivity.this);
                Activity activity = TwoStepsLoginActivity.this;
                // Rebuild the back stack when the parent is not in the current task.
                if (NavUtils.shouldUpRecreateTask(activity, upIntent)) {
                    TaskStackBuilder.create(TwoStepsLoginActivity.this).addNextIntentWithParentStack(upIntent).startActivities();
                } else {
                    NavUtils.navigateUpTo(TwoStepsLoginActivity.this, upIntent);
                }
            }
        });
    }
}
