/*
 * Shows the reset step. It pre-fills the code field from the fragment arguments and hands the
 * code, the password and its repetition to the presenter when send is clicked. The presenter reads
 * both password fields through the observe methods and pushes errors back through the show and
 * clear methods. A successful reset ends in onAuthenticated, which passes the account data on to
 * the authentication flow. The code lookup reads the arguments bundle, which
 * ResetPasswordFragmentFactory.newInstance sets.
 */
package io.velsavio.capture.feature.authentication.forgotpassword;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.velsavio.yogcapture.R;

import io.reactivex.Observable;
import io.velsavio.capture.auth.AccountAuthData;
import io.velsavio.capture.feature.authentication.AuthenticationFlow;
import io.velsavio.capture.feature.base.ToolbarFragment;
import io.velsavio.capture.view.ext.ViewActions;
import io.velsavio.capture.view.extensions.ViewProperty;
import io.velsavio.capture.view.util.ViewUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Second recovery step: the reset code, the new password and its repetition.
 */
public final class ResetPasswordFragment extends ToolbarFragment<ResetPasswordPresenter> implements ResetPasswordView {

  // Property references handed to the view delegates below
  static final KProperty[] DELEGATED_PROPERTIES = {
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ResetPasswordFragment.class),
          "send", "getSend()Landroid/widget/Button;")),
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ResetPasswordFragment.class),
          "password", "getPassword()Landroid/support/design/widget/TextInputLayout;")),
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ResetPasswordFragment.class),
          "repeatPassword", "getRepeatPassword()Landroid/support/design/widget/TextInputLayout;")),
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ResetPasswordFragment.class),
          "code", "getCode()Landroid/support/design/widget/TextInputLayout;")),
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ResetPasswordFragment.class),
          "presetCode", "getPresetCode()Ljava/lang/String;"))
  };

  /**
   * Each delegate is read with the DELEGATED_PROPERTIES entry at its index: 0 send, 1 password, 2
   * repeat password, 3 code. Reordering that array would pair these reads with the wrong property.
   */
  private final ViewProperty sendButton = ViewUtils.bindView(this, R.id.velsavio_action_send);
  private final ViewProperty passwordLayout = ViewUtils.bindView(this, R.id.velsavio_input_password_wrapper);
  private final ViewProperty repeatPasswordLayout = ViewUtils.bindView(this, R.id.velsavio_input_confirm_password_wrapper);
  private final ViewProperty codeLayout = ViewUtils.bindView(this, R.id.velsavio_input_code_wrapper);

  /**
   * newInstance is static, so callers such as the activity use the class directly rather than this
   * instance.
   */
  public static final ResetPasswordFragmentFactory FACTORY = new ResetPasswordFragmentFactory();

  /**
   * Computed on first access and then cached. getArguments() must be non-null, and
   * Bundle.getString yields null when the key is absent, which leaves the code field empty.
   */
  private final Lazy<String> presetCode = LazyKt.lazy(
      new Function0<String>() {
        @Override
        public String invoke() {
          return getArguments().getString(PRESET_CODE);
        }
      }
  );

  @Override protected int getLayoutResId() {
    return R.layout.fragment_password_recovery_step2;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Runs on every view creation, so the field is filled from the arguments each time the view is
    // rebuilt.
    TextInputLayout codeInput = getCode();
    String code = presetCode.getValue();
    EditText editText = codeInput.getEditText();
    // A TextInputLayout may wrap no EditText; then the pre-fill is skipped.
    if (editText != null) {
      editText.setText(code);
    }

    ((Button) sendButton.getValue(DELEGATED_PROPERTIES[0])).setOnClickListener(new View.OnClickListener() {
      // Reads all three fields at click time and sends them as they are. Matching and validation
      // happen in the presenter.
      @Override public void onClick(View view) {
        getPresenter().resetPassword(ViewActions.getText(getCode()), ViewActions.getText(getPassword()),
            ViewActions.getText(getRepeatPassword()));
      }
    });

    // Any edit to the code field removes its error, e.g. the invalid-code error shown after a
    // rejected reset.
    ViewActions.textChanges(getCode()).subscribe(new Function1<CharSequence, Unit>() {
      @Override public Unit invoke(CharSequence charSequence) {
        ViewActions.clearError(getCode());
        return Unit.INSTANCE;
      }
    }::invoke);
  }

  /**
   * Placed on the repeat field, because the presenter shows it when the two texts differ.
   */
  @Override public void showPasswordMismatchError() {
    ViewActions.showError(getRepeatPassword(), R.string.velsavio_password_recovery_passwords_does_not_match);
  }

  @Override public void showPasswordRequiredError() {
    ViewActions.showError(getPassword(), R.string.velsavio_error_password_required);
  }

  @Override public void showInvalidPasswordError() {
    ViewActions.showError(getPassword(), R.string.velsavio_error_password_invalid);
  }

  /**
   * Each subscriber gets every text change as a String; the presenter subscribes in onStart.
   */
  @Override public Observable<String> observePassword() {
    return ViewActions.observeTextChanges(getPassword()).map(PasswordTextMapper.INSTANCE);
  }

  @Override public Observable<String> observeRepeatPassword() {
    return ViewActions.observeTextChanges(getRepeatPassword()).map(RepeatPasswordTextMapper.INSTANCE);
  }

  @Override public void clearPasswordError() {
    ViewActions.clearError(getPassword());
  }

  @Override public void showInvalidCodeError() {
    ViewActions.showError(getCode(), R.string.velsavio_password_recovery_password_error_invalid_code);
  }

  @Override public void clearRepeatPasswordError() {
    ViewActions.clearError(getRepeatPassword());
  }

  /**
   * Called by the presenter on success with the AccountAuthData the reset chain emitted.
   */
  @Override public void onAuthenticated(AccountAuthData authenticatorResult) {
    AuthenticationFlow.deliverResult(authenticatorResult);
  }

  /**
   * Casts the bound view, so the wrapper ids in the layout must be TextInputLayout widgets.
   */
  private TextInputLayout getPassword() {
    return (TextInputLayout) passwordLayout.getValue(DELEGATED_PROPERTIES[1]);
  }

  private TextInputLayout getRepeatPassword() {
    return (TextInputLayout) repeatPasswordLayout.getValue(DELEGATED_PROPERTIES[2]);
  }

  /**
   * Used for pre-fill, click reads, error display and the text-change subscription.
   */
  private TextInputLayout getCode() {
    return (TextInputLayout) codeLayout.getValue(DELEGATED_PROPERTIES[3]);
  }

  /**
   * Bundle key shared by newInstance and the presetCode lookup.
   */
  private static final String PRESET_CODE = "io.velsavio.extra.code";

  /**
   * Puts the code in the arguments bundle. Android keeps fragment arguments across recreation, so
   * presetCode can still read it after a restore.
   */
  public static final class ResetPasswordFragmentFactory {
    public static ResetPasswordFragment newInstance(String resetCode) {
      ResetPasswordFragment fragment = new ResetPasswordFragment();
      Bundle args = new Bundle();
      args.putString(ResetPasswordFragment.PRESET_CODE, resetCode);
      fragment.setArguments(args);
      return fragment;
    }

    private ResetPasswordFragmentFactory() {}
  }

}
