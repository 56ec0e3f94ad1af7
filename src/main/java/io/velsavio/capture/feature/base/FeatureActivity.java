/*
 * Base screen for feature presenters that implements FeatureView by sending progress to a lazily
 * built ProgressView and errors to snackbars on the root view. An authentication-required message
 * offers an action that starts AuthenticationFlow; the flow's listener logs the outcome and, on
 * cancellation, calls the onAuthenticationFinished hook that subclasses may override. The view
 * methods are final, so subclasses can change error and loading presentation only through that
 * hook or their own code.
 */
package io.velsavio.capture.feature.base;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.auth.AccountAuthData;
import io.velsavio.capture.feature.authentication.AuthenticationFlow;
import io.velsavio.capture.feature.authentication.AuthenticationListener;
import io.velsavio.capture.framework.MvpFragment;
import io.velsavio.capture.framework.android.SnackbarHelper;
import io.velsavio.capture.framework.logging.LifecycleAware;
import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.framework.logging.TagProvider;
import io.velsavio.capture.view.ProgressView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Activity driven by {@link FeaturePresenter}.
 * Show dedicated progress view.
 */
public abstract class FeatureActivity<P extends FeaturePresenter<? extends FeatureView<? extends P>>>
        extends MvpFragment<P>
        implements ToolbarFragment.ToolbarListener, FeatureView<P>, LifecycleAware {

    /**
     * Built on the first showLoading or hideLoading call, so a screen that never loads never
     * creates a ProgressView, while a hideLoading before any show still creates one.
     */
    private final Lazy<ProgressView> progressViewDelegate =
            LazyKt.lazy((Function0<ProgressView>) () -> new ProgressView(this));

    @Override
    public final void showLoading() {
        getProgressView().show(this);
    }

    @Override
    public final void hideLoading() {
        getProgressView().hide();
    }

    @Override
    public final void showAuthenticationRequired() {
        // Pressing the snackbar action runs startAuthentication; the lambda returns Unit because
        // SnackbarHelper takes a Kotlin Function0<Unit>.
        showMessageWithAction(R.string.velsavio_error_authentication_required,
                R.string.velsavio_error_authentication_required_action,
                () -> {
                    startAuthentication();
                    return Unit.INSTANCE;
                },
                0);
    }

    @Override
    public final void startAuthentication() {
        // The listener calls onAuthenticationFinished only from onCancelled; success is logged but
        // leaves the hook uncalled.
        AuthenticationFlow.start(this, new AuthenticationListener() {
            @Override
            public void onSuccess(@NonNull AccountAuthData result) {
                Logger.log(TagProvider.tagFor(FeatureActivity.this),
                        AuthenticationSuccessLabel.INSTANCE);
            }

            @Override
            public void onCancelled() {
                Logger.log(TagProvider.tagFor(FeatureActivity.this),
                        AuthenticationFailedLabel.INSTANCE);
                onAuthenticationFinished();
            }
        });
    }

    /**
     * Override if you need to know about it
     */
    public void onAuthenticationFinished() {
    }

    @Override
    public final boolean onMenuItemSelected(@NonNull MenuItem item) {
        // Always reports the item as unhandled, and because the method is final, subclasses cannot
        // take menu items through it.
        return false;
    }

    private void showMessage(@StringRes int messageResId) {
        // Uses SnackbarHelper's error style, whereas showMessageWithAction goes through
        // showWithAction.
        SnackbarHelper.showError(getRootView(), messageResId);
    }

    protected final void showMessageWithAction(@StringRes int textResId,
                                                  @StringRes int actionTextResId,
                                                  @NonNull Function0<Unit> onActionClickListener,
                                                  int duration) {
        SnackbarHelper.showWithAction(getRootView(), textResId, actionTextResId, onActionClickListener,
                duration);
    }

    @Override
    public final void showGenericError() {
        showMessage(R.string.velsavio_error_generic);
    }

    @Override
    public final void showNetworkError() {
        showMessage(R.string.velsavio_error_network);
    }

    private ProgressView getProgressView() {
        return progressViewDelegate.getValue();
    }
}
