/*
 * Hosts the upload-required screen: onCreate adds a freshly built SignUpUploadRequiredFragment
 * into the layout's content container, but only when there is no saved state. On recreation the
 * fragment manager restores the fragment it already holds, so adding again would stack a second
 * copy.
 */
package io.velsavio.capture.feature.authentication.upload;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.feature.base.FeatureActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Host activity whose only content is a SignUpUploadRequiredFragment placed in
 * velsavio_fragment_content.
 */
public final class SignUpUploadRequiredActivity extends FeatureActivity<SignUpUploadRequiredActivityPresenter>
		implements SignUpUploadRequiredView {

	/**
	 * Holds no members; it is created through the byte constructor below.
	 */
	public static final Companion Companion = new Companion((byte) 0);

	public SignUpUploadRequiredActivity() {
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FragmentManager supportFragmentManager = this.getSupportFragmentManager();
		Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
		SignUpUploadRequiredFragment.Companion companion = SignUpUploadRequiredFragment.Companion;
		// Built on every onCreate, though it is only used when savedInstanceState is null.
		Fragment fragment = (Fragment) (new SignUpUploadRequiredFragment());
		// The fragment is only added on first creation
		if (savedInstanceState == null) {
			supportFragmentManager.beginTransaction().add(R.id.velsavio_fragment_content, fragment).commit();
		}
	}

	/**
	 * The returned layout must contain velsavio_fragment_content, the container that onCreate adds
	 * the fragment into.
	 */
	@Override
	protected final int getLayoutId() {
		return R.layout.activity_signup_upload_required;
	}


	public static final class Companion {
		private Companion() {
		}

		public Companion(byte b) {
			this();
		}
	}
}
