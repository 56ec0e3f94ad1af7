package io.velsavio.capture.feature.authentication.upload;

import io.reactivex.Observable;

import io.velsavio.capture.feature.base.FeatureView;

public interface UploadFragmentView extends FeatureView<SignUpUploadRequiredPresenter> {

	/**
	 * Returns an {@link Observable} of click events on the cancel button.
	 *
	 * @return the observable of click events on cancel button
	 */
	Observable<Object> observeCancelClicks();

	Observable<Object> observeLoginClicks();

	/**
	 * Starts authentication. The result decides whether an upload follows or the screen just
	 * closes.
	 */
	void showUploadRequired();

	/**
	 * Ends the flow; the fragment finishes its host activity.
	 */
	void closeScreen();
}
