/*
 * Sends the two-step code to the login use case and routes the outcome to the view. submitCode
 * wraps the login Single with the app's schedulers. It shows loading on subscribe and hides it in
 * doFinally. It then subscribes with the base class's error handler and LoginResultHandler. Errors
 * reach onError, which claims only authentication failures and shows them as an invalid code.
 */
package io.velsavio.capture.feature.authentication.twosteps;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;
import io.reactivex.rxkotlin.SubscribersKt;

import io.velsavio.capture.auth.AccountAuthData;
import io.velsavio.capture.login.LoginTwoStepsRequest;
import io.velsavio.capture.login.LoginUseCase;
import io.velsavio.capture.feature.error.FeatureError;
import io.velsavio.capture.feature.base.FeatureBasePresenter;
import io.velsavio.capture.framework.rx.RxExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TwoStepsCodePresenter extends FeatureBasePresenter<TwoStepsCodeView> {
    private final LoginUseCase loginUseCase;

    public TwoStepsCodePresenter(LoginUseCase loginUseCase, TwoStepsCodeView twoStepsCodeView) {
        super(twoStepsCodeView);
        this.loginUseCase = loginUseCase;
    }

    // Passes the login result on to the view.
    private final class LoginResultHandler extends Lambda implements Function1 {
        LoginResultHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            AccountAuthData result = (AccountAuthData) obj;
            getView().showLoginResult(result);
            return Unit.INSTANCE;
        }
    }

    public final void submitCode(String code) {
        // doFinally runs after success, error or disposal, so every showLoading from a
        // subscription is matched by hideLoading.
        Single singleResult = RxExtensionsKt.applySchedulers(this.loginUseCase.login(new LoginTwoStepsRequest(code)), null).doOnSubscribe(new Consumer() {
            @Override
            public final void accept(Object obj) {
                getView().showLoading();
            }
        }).doFinally(new Action() {
            @Override
            public final void run() {
                getView().hideLoading();
            }
        });

        // Nothing runs until this subscribe, and each submitCode call makes a separate
        // subscription to a newly built request.
        SubscribersKt.subscribeBy(singleResult, createErrorHandler(), (Function1) new LoginResultHandler());
    }

    @Override
    public final boolean onError(FeatureError featureError) {
        // Returning false reports that this presenter did not handle the error, so any
        // FeatureError other than AuthenticationError stays unclaimed here.
        if (!(featureError instanceof FeatureError.AuthenticationError)) {
            return false;
        }
        getView().showInvalidCodeError();
        return true;
    }
}
