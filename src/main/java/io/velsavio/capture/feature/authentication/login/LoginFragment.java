/*
 * Email and password login screen. It binds six views by id, exposes their text changes and clicks
 * as RxJava Observables for the presenter to subscribe to, and renders whatever errors, dialogs
 * and results the presenter asks for. The fragment makes no decisions itself; its only direct call
 * into the presenter is onLoginRequested, from the password field's keyboard action. Every view
 * getter reads its ViewProperty with an entry of $$delegatedProperties, which the static
 * initializer fills once in a fixed order.
 */
package io.velsavio.capture.feature.authentication.login;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.velsavio.yogcapture.R;

import io.reactivex.Observable;
import io.velsavio.capture.auth.AccountAuthData;
import io.velsavio.capture.feature.authentication.AuthenticationFlow;
import io.velsavio.capture.feature.base.ToolbarFragment;
import io.velsavio.capture.view.extensions.EditorActionListener;
import io.velsavio.capture.view.extensions.RxClicks;
import io.velsavio.capture.view.extensions.ViewBindings;
import io.velsavio.capture.view.extensions.ViewProperty;
import io.velsavio.capture.view.navigation.DialogDestination;
import io.velsavio.capture.view.navigation.NavigationDestination;
import io.velsavio.capture.view.navigation.NavigationHelper;
import io.velsavio.capture.view.navigation.NavigationHost;
import io.velsavio.capture.view.navigation.NavigationHostFactory;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * The fragment that allows a user to log in with email and password.
 */
public final class LoginFragment extends ToolbarFragment<LoginFragmentPresenter> implements LoginFragmentView {
    /**
     * Entry i must describe the same view as the getter reading index i, e.g. index 3 is
     * inputPassword, read by getInputPassword; reordering either side pairs a view with the wrong
     * property.
     */
    static final KProperty[] $$delegatedProperties;
    /**
     * Only cleared in clearViewCache; null means there is nothing to clear.
     */
    private HashMap _$_findViewCache;
    /**
     * Each delegate holds one view id from fragment_auth_login and is read through getValue in the
     * private getters below.
     */
    private final ViewProperty inputWrapperEmail$delegate = ViewBindings.bindView(this, R.id.velsavio_input_email_wrapper);
    private final ViewProperty inputEmail$delegate = ViewBindings.bindView(this, R.id.velsavio_input_email);
    private final ViewProperty inputWrapperPassword$delegate = ViewBindings.bindView(this, R.id.velsavio_input_password_wrapper);
    private final ViewProperty inputPassword$delegate = ViewBindings.bindView(this, R.id.velsavio_input_password);
    private final ViewProperty actionLoginWithEmail$delegate = ViewBindings.bindView(this, R.id.velsavio_action_login_with_email);
    private final ViewProperty actionShowForgotPassword$delegate = ViewBindings.bindView(this, R.id.velsavio_action_show_forgot_password);
    public static final LoginFragment.FragmentCompanion companion;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setupToolbar(R.string.login_title, true);
        // The Kotlin Function0 must return Unit, hence Unit.INSTANCE; the password field's editor
        // action thus asks the presenter to log in without pressing the button.
        Function0<Unit> onDone = () -> {
            getPresenter().onLoginRequested();
            return Unit.INSTANCE;
        };
        this.getInputPassword().setOnEditorActionListener(new EditorActionListener(onDone));
    }

    @Override
    protected final void onNavigationClick() {
        // Finishes the hosting activity instead of popping the fragment, so toolbar navigation
        // leaves the whole login screen.
        this.getAppCompatActivity().finish();
    }

    @Override
    public final Observable<CharSequence> getEmailTextChanges() {
        TextView textView = this.getInputEmail();
        // RxTextView.textChanges emits the field's current text as soon as it is subscribed, then
        // each later change, so subscribers also see an initial, possibly empty, value.
        InitialValueObservable<CharSequence> textChanges = RxTextView.textChanges(textView);
        return textChanges;
    }

    @Override
    public final Observable<CharSequence> getPasswordTextChanges() {
        TextView textView = this.getInputPassword();
        InitialValueObservable<CharSequence> textChanges = RxTextView.textChanges(textView);
        return textChanges;
    }

    @Override
    public final Observable<Object> getLoginClicks() {
        Button view = this.getActionLoginWithEmail();
        // A new click Observable is built on each call rather than cached.
        Observable<Object> clicks = RxClicks.observeClicks(view);
        return clicks;
    }

    @Override
    public final Observable<Object> getForgotPasswordClicks() {
        Button view = this.getActionShowForgotPassword();
        Observable<Object> clicks = RxClicks.observeClicks(view);
        return clicks;
    }

    @Override
    public final void showDialog() {
        // Builds a navigation host around this fragment and navigates it to a fresh
        // DialogDestination.
        NavigationHelper.navigate((NavigationHost) NavigationHostFactory.create(this),
                (NavigationDestination) new DialogDestination());
    }

    @Override
    public final void showEmailRequiredError() {
        // The error goes on the TextInputLayout wrapper, not the edit text; clearEmailError
        // removes it by setting null.
        this.getInputWrapperEmail().setError(this.getString(R.string.velsavio_error_email_required));
    }

    @Override
    public final void clearEmailError() {
        this.getInputWrapperEmail().setError(null);
    }

    @Override
    public final void showPasswordRequiredError() {
        this.getInputWrapperPassword().setError(this.getString(R.string.velsavio_error_password_required));
    }

    @Override
    public final void clearPasswordError() {
        this.getInputWrapperPassword().setError(null);
    }

    @Override
    public final void showAuthenticationError() {
        // Reported through showMessage with a string resource, not on a single field, since it
        // concerns email and password together.
        this.showMessage(R.string.login_error_authentication);
    }

    @Override
    public final void showAuthenticatorResult(AccountAuthData authenticatorResult) {
        // Forwards the data to AuthenticationFlow.deliverResult; the fragment does not finish or
        // navigate on its own here.
        AuthenticationFlow.deliverResult(authenticatorResult);
    }

    private final TextInputLayout getInputWrapperEmail() {
        // The cast must match the view type that id has in the layout, or a ClassCastException is
        // thrown when the getter is first used.
        return (TextInputLayout) this.inputWrapperEmail$delegate.getValue($$delegatedProperties[0]);
    }

    private final TextInputEditText getInputEmail() {
        return (TextInputEditText) this.inputEmail$delegate.getValue($$delegatedProperties[1]);
    }

    private final TextInputLayout getInputWrapperPassword() {
        return (TextInputLayout) this.inputWrapperPassword$delegate.getValue($$delegatedProperties[2]);
    }

    private final TextInputEditText getInputPassword() {
        return (TextInputEditText) this.inputPassword$delegate.getValue($$delegatedProperties[3]);
    }

    private final Button getActionLoginWithEmail() {
        return (Button) this.actionLoginWithEmail$delegate.getValue($$delegatedProperties[4]);
    }

    private final Button getActionShowForgotPassword() {
        return (Button) this.actionShowForgotPassword$delegate.getValue($$delegatedProperties[5]);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.fragment_auth_login;
    }

    /**
     * Checks for null because the cache may never have been created.
     */
    public final void clearViewCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView, dropping cached view references together with the
        // destroyed view hierarchy.
        this.clearViewCache();
    }

    static {
        // Order sets the indices the getters use: 0 email wrapper, 1 email, 2 password wrapper, 3
        // password, 4 login button, 5 forgot-password button; each reference pairs a property name
        // with its getter signature.
        KProperty[] properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginFragment.class), "inputWrapperEmail", "getInputWrapperEmail()Landroid/support/design/widget/TextInputLayout;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginFragment.class), "inputEmail", "getInputEmail()Landroid/support/design/widget/TextInputEditText;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginFragment.class), "inputWrapperPassword", "getInputWrapperPassword()Landroid/support/design/widget/TextInputLayout;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginFragment.class), "inputPassword", "getInputPassword()Landroid/support/design/widget/TextInputEditText;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginFragment.class), "actionLoginWithEmail", "getActionLoginWithEmail()Landroid/widget/Button;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginFragment.class), "actionShowForgotPassword", "getActionShowForgotPassword()Landroid/widget/Button;"))};
        $$delegatedProperties = properties;
        // The marker byte is ignored; FragmentCompanion has no members beyond its constructors.
        companion = new LoginFragment.FragmentCompanion((byte) 0);
    }

    public static final class FragmentCompanion {
        private FragmentCompanion() {
        }

        public FragmentCompanion(byte marker) {
            this();
        }
    }

}
