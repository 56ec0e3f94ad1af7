/*
 * Shows the upload-required screen and turns its two buttons into click streams for the presenter.
 * The presenter's onStart subscribes to both: cancel starts the upload directly, and login calls
 * showUploadRequired. showUploadRequired runs the authentication flow and starts the upload
 * whether the flow succeeds or is cancelled. The presenter calls closeScreen after a finished
 * upload. Each button view is bound by id through a ViewProperty and read with the matching entry
 * of propertyDelegates.
 */
package io.velsavio.capture.feature.authentication.upload;

import android.app.Activity;
import android.widget.Button;

import com.velsavio.yogcapture.R;

import io.reactivex.Observable;
import io.velsavio.capture.auth.AccountAuthData;
import io.velsavio.capture.feature.authentication.AuthenticationFlow;
import io.velsavio.capture.feature.authentication.AuthenticationListener;
import io.velsavio.capture.feature.base.ToolbarFragment;
import io.velsavio.capture.view.extensions.RxClicks;
import io.velsavio.capture.view.extensions.ViewProperty;
import io.velsavio.capture.view.util.ViewUtils;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Screen offering cancel or login. Both paths end with closeScreen, which finishes
 * the host activity.
 */
public final class SignUpUploadRequiredFragment extends ToolbarFragment<SignUpUploadRequiredPresenter>
		implements UploadFragmentView {

	/**
	 * Index 0 describes actionCancel and index 1 actionLogin; the getValue calls below depend on
	 * that order, so the array and those calls must change together.
	 */
	static final KProperty[] propertyDelegates = {
			Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SignUpUploadRequiredFragment.class), "actionCancel",
					"getActionCancel()Landroid/widget/Button;")),
			Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SignUpUploadRequiredFragment.class), "actionLogin",
					"getActionLogin()Landroid/widget/Button;"))
	};
	public static final Companion Companion = new Companion((byte) 0);

	/**
	 * May be null, which is why the clear method checks it before clearing.
	 */
	private HashMap viewCache9;

	/**
	 * Read only through getValue with propertyDelegates[0].
	 */
	private final ViewProperty actionCancel = ViewUtils.bindView(this, R.id.velsavio_item_action_cancel);

	/**
	 * Read only through getValue with propertyDelegates[1].
	 */
	private final ViewProperty actionLogin = ViewUtils.bindView(this, R.id.velsavio_action_show_login);

	@Override
	public final Observable<Object> observeCancelClicks() {
		// Each call wraps the cancel button in a new click Observable; the presenter subscribes to
		// it in onStart.
		return RxClicks.clicks((Button) this.actionCancel.getValue(propertyDelegates[0]));
	}

	@Override
	public final Observable<Object> observeLoginClicks() {
		return RxClicks.clicks((Button) this.actionLogin.getValue(propertyDelegates[1]));
	}

	@Override
	public final void showUploadRequired() {
		// Cancelling the authentication flow still starts the upload through the presenter, and so
		// does success, then under the signed-up account.
		AuthenticationFlow.start((Activity) this.getAppCompatActivity(), (AuthenticationListener) (new AuthenticationListener() {
			@Override
			public final void onCancelled() {
				SignUpUploadRequiredFragment.this.getPresenter().upload();
			}

			@Override
			public final void onSuccess(AccountAuthData result) {
				Intrinsics.checkParameterIsNotNull(result, "result");
				SignUpUploadRequiredFragment.this.getPresenter().upload();
			}
		}));
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.fragment_signup_upload_required;
	}

	@Override
	public final void closeScreen() {
		this.getAppCompatActivity().finish();
	}

	public final void _$_clearFindViewByIdCache() {
		if (this.viewCache9 != null) {
			this.viewCache9.clear();
		}

	}

	/**
	 * The cache is cleared after the view hierarchy is destroyed, so no entry from it survives
	 * into a later view.
	 */
	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		this._$_clearFindViewByIdCache();
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(byte b) {
			this();
		}
	}
}
