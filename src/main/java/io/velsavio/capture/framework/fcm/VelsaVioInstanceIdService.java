/*
 * When the push token is refreshed, sends the current token to the user repository on the RxJava
 * IO pool, but only while the session reports a signed-in user; otherwise the refresh is only
 * logged. Success and failure of the upload are both logged, and no error is thrown back to the
 * caller.
 */
package io.velsavio.capture.framework.fcm;

import com.google.firebase.iid.FirebaseInstanceIdService;

import dagger.android.AndroidInjection;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.repository.session.UserSession;
import io.velsavio.capture.repository.user.UserRepository;

import javax.inject.Inject;

/**
 * Sends a refreshed push token to the backend while a user is signed in.
 */
public final class VelsaVioInstanceIdService extends FirebaseInstanceIdService {

    private static final String TAG = "VelsaVioInstanceIdService";

    @Inject
    public UserRepository userRepository;

    @Inject
    public UserSession userSession;

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so userRepository and userSession are set before
        // any token callback reads them.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public void onTokenRefresh() {
        if (!userSession.isLoggedIn()) {
            Logger.debug(TAG, () -> "Token refreshed while signed out, not sent");
            return;
        }
        userRepository.updatePushToken(PushTokenManager.getToken())
                .subscribeOn(Schedulers.io())
                .subscribe((Action) () -> Logger.debug(TAG, () -> "Push token updated"),
                        (Consumer<Throwable>) error -> Logger.error(TAG, error, () -> "Push token update failed"));
    }
}
