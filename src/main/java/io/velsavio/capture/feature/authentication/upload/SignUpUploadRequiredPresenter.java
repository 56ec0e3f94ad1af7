/*
 * Runs the upload behind the upload-required screen and tracks whether one is still owed. onStart
 * wires the view's cancel clicks to upload and its login clicks to showUploadRequired, whose
 * authentication flow calls upload back. upload sets uploadPending before subscribing; completion
 * or an error clears it, but disposal does not. So a later onStart that finds the last upload
 * disposed while still pending starts it again. A completed upload clears all notifications and
 * closes the screen.
 */
package io.velsavio.capture.feature.authentication.upload;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;

import io.velsavio.capture.feature.base.FeatureBasePresenter;
import io.velsavio.capture.feature.base.FeatureView;
import io.velsavio.capture.framework.rx.RxExtensionsKt;
import io.velsavio.capture.repository.upload.UploadRepository;
import io.velsavio.capture.model.NotificationManager2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SignUpUploadRequiredPresenter extends FeatureBasePresenter<UploadFragmentView> {

	private final UploadRepository uploadRepository;
	private final NotificationManager2 notificationManager;
	/**
	 * Null until the first upload; each call to upload replaces it with the newest subscription.
	 */
	private Disposable uploadDisposable;
	/**
	 * True from the start of upload until that upload completes or errors.
	 */
	private boolean uploadPending;

	@Override
	public final void onStart() {
		super.onStart();
		RxExtensionsKt.addToSecondary(this.getView().observeCancelClicks().subscribe(
				(new Function1() {
					@Override
					public final Object invoke(Object it) {
						Intrinsics.checkParameterIsNotNull(it, "it");
						SignUpUploadRequiredPresenter.this.upload();
						return Unit.INSTANCE;
					}
				})::invoke), this.rxDisposables);
		RxExtensionsKt.addToSecondary(this.getView().observeLoginClicks().subscribe(
				(new Function1() {
					@Override
					public final Object invoke(Object it) {
						Intrinsics.checkParameterIsNotNull(it, "it");
						SignUpUploadRequiredPresenter.this.getView().showUploadRequired();
						return Unit.INSTANCE;
					}
				})::invoke), this.rxDisposables);
		// Example: an upload disposed mid-way leaves uploadPending true and isDisposed true, so
		// this start runs it again. After a completion or an error the flag is false and nothing
		// runs. The null check comes first because uploadDisposable stays null before any upload.
		if (this.uploadPending && this.uploadDisposable != null && this.uploadDisposable.isDisposed()) {
			this.upload();
		}
	}

	/**
	 * Public because the fragment also calls it when authentication is cancelled. Notifications
	 * are cleared and the screen closed only once the upload is under way; errors go to
	 * createErrorHandler.
	 */
	public final void upload() {
		Completable completable = RxExtensionsKt
				.applySchedulers(this.uploadRepository.uploadFile(), null)
				.doOnError(e -> SignUpUploadRequiredPresenter.this.uploadPending = false);
		Function0 onComplete = (Function0) (new Function0() {
			@Override
			public final Object invoke() {
				SignUpUploadRequiredPresenter.this.uploadPending = false;
				NotificationManager2 notificationManager = SignUpUploadRequiredPresenter.getNotificationManager(SignUpUploadRequiredPresenter.this);
				notificationManager.clearAll();
				SignUpUploadRequiredPresenter.this.getView().closeScreen();
				return Unit.INSTANCE;
			}
		});
		// Set before subscribing: if the completable finished during subscribeBy, setting it
		// afterwards would leave it true with nothing pending.
		this.uploadPending = true;
		this.uploadDisposable = SubscribersKt.subscribeBy(completable, this.createErrorHandler(), onComplete);
		// Each call to upload adds a new subscription to rxDisposables, and the earlier one stays
		// there.
		RxExtensionsKt.addToSecondary(this.uploadDisposable, this.rxDisposables);
	}

	/**
	 * Static accessor that the onComplete callback uses to reach the private notificationManager.
	 */
	public static final /* synthetic */ NotificationManager2 getNotificationManager(SignUpUploadRequiredPresenter $this) {
		return $this.notificationManager;
	}

	public SignUpUploadRequiredPresenter(UploadFragmentView view, UploadRepository uploadRepository,
										 NotificationManager2 notificationManager) {
		super(view);
		Intrinsics.checkParameterIsNotNull(view, "view");
		Intrinsics.checkParameterIsNotNull(uploadRepository, "uploadRepository");
		Intrinsics.checkParameterIsNotNull(notificationManager, "notificationManager");
		this.uploadRepository = uploadRepository;
		this.notificationManager = notificationManager;
	}
}
