/*
 * Screen for entering the two-step login code. When the view is created, the send button passes
 * the current code text to the presenter's submitCode, and any text change clears the input's
 * error. The presenter answers with showInvalidCodeError, which marks the input, or with
 * showLoginResult, which hands the account data to AuthenticationFlow. Views are found through
 * ViewProperty delegates, each read with its matching entry from propertyRefs.
 */
package io.velsavio.capture.feature.authentication.twosteps;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import com.velsavio.yogcapture.R;

import java.util.HashMap;

import io.velsavio.capture.auth.AccountAuthData;
import io.velsavio.capture.feature.authentication.AuthenticationFlow;
import io.velsavio.capture.feature.base.ToolbarFragment;
import io.velsavio.capture.view.ext.ViewActions;
import io.velsavio.capture.view.extensions.ViewProperty;
import io.velsavio.capture.view.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class TwoStepsCodeFragment extends ToolbarFragment<TwoStepsCodePresenter> implements TwoStepsCodeView {
    /**
     * Property metadata for the view delegates: entry 0 describes the send button and entry 1 the
     * code input, and each getValue call must pass the matching entry.
     */
    static final KProperty[] propertyRefs = new KProperty[]{(KProperty) kotlin.jvm.internal.Reflection.property1(new PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TwoStepsCodeFragment.class), "send", "getSend()Landroid/widget/Button;")), (KProperty) kotlin.jvm.internal.Reflection.property1(new PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TwoStepsCodeFragment.class), "code", "getCode()Landroid/support/design/widget/TextInputLayout;"))};
    public static final Companion companion = new Companion((byte) 0);
    /**
     * Cache emptied in onDestroyView; clearFindViewByIdCache checks for null because the map may
     * never have been created.
     */
    private HashMap findViewCache;
    private final ViewProperty codeInputWrapper = ViewUtils.bindView(this, R.id.velsavio_input_code_wrapper);
    private final ViewProperty sendButton = ViewUtils.bindView(this, R.id.velsavio_action_send);

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    // Clears the code error as soon as the user edits the input.
    private final class TextChangeObserver extends Lambda implements Function1 {
        TextChangeObserver() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            // The emitted text is ignored; any edit only removes the error shown by
            // showInvalidCodeError.
            ViewActions.clearError(TwoStepsCodeFragment.this.getCodeInput());
            return Unit.INSTANCE;
        }
    }

    private final TextInputLayout getCodeInput() {
        // Entry 1 of propertyRefs is the metadata for the code input.
        return (TextInputLayout) this.codeInputWrapper.getValue(propertyRefs[1]);
    }

    @Override
    public final void showLoginResult(AccountAuthData accountAuthData) {
        AuthenticationFlow.deliverResult(accountAuthData);
    }

    @Override
    public final void showInvalidCodeError() {
        ViewActions.showError(getCodeInput(), R.string.velsavio_password_recovery_password_error_invalid_code);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.fragment_login_twosteps_step2;
    }

    public final void clearFindViewByIdCache() {
        if (this.findViewCache != null) {
            this.findViewCache.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown so that cached view references are dropped together with
        // the view.
        clearFindViewByIdCache();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((Button) this.sendButton.getValue(propertyRefs[0])).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The text is read when the button is clicked, so the latest input is submitted,
                // including an empty string.
                TwoStepsCodeFragment.this.getPresenter().submitCode(ViewActions.getText(TwoStepsCodeFragment.this.getCodeInput()));
            }
        });
        // Subscribed on every view creation, so a recreated view gets its own error-clearing
        // handler.
        ViewActions.textChanges(getCodeInput()).subscribe(new TextChangeObserver()::invoke);
    }
}
