/*
 * Presenter for the host activity. It adds nothing to FeatureBasePresenter beyond a null check on
 * the view, which runs only after super(view) has received it.
 */
package io.velsavio.capture.feature.authentication.upload;

import io.velsavio.capture.feature.base.FeatureBasePresenter;
import io.velsavio.capture.feature.base.FeatureView;

import kotlin.jvm.internal.Intrinsics;

public final class SignUpUploadRequiredActivityPresenter extends FeatureBasePresenter<SignUpUploadRequiredView> {

	public SignUpUploadRequiredActivityPresenter(SignUpUploadRequiredView view) {
		super(view);
		Intrinsics.checkParameterIsNotNull(view, "view");
	}
}
