/*
 * Second step of the Facebook login chain: it turns each login outcome into an observable of the
 * final user result, which is either user data or an error.
 */
package io.velsavio.capture.feature.authentication.facebook;

import com.facebook.AccessToken;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import io.velsavio.capture.common.Either;
import io.velsavio.capture.common.EitherKt;
import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.events.Analytics;
import io.velsavio.capture.events.Event;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

final class TokenResultMapper<T, R> implements Function {

    public static final TokenResultMapper instance = new TokenResultMapper();

    TokenResultMapper() {
    }

    @Override
    public final Object apply(Object o) {
        Either fbResult = (Either) o;
        Intrinsics.checkParameterIsNotNull(fbResult, "fbResult");
        // A token means the login worked: record the continue event, then fetch the email, with
        // any error raised by that fetch turned into an UnexpectedResponse left.
        if (fbResult instanceof Either.Right) {
            AccessToken accessToken = (AccessToken) ((Either.Right) fbResult).value;
            Analytics.track((Event) (new ActionEvent("FACEBOOK_CONNECT_CONTINUE")));

            Intrinsics.checkParameterIsNotNull(accessToken, "currentAccessToken");
            Observable emailObservable = Observable.create((ObservableOnSubscribe) (new EmailFetcher(accessToken))).onErrorResumeNext((Function) EmailFetchFallback.instance);
            Intrinsics.checkExpressionValueIsNotNull(emailObservable, "Observable.create<Either\u2026Error.Unknown.toLeft()) }");
            return emailObservable;
        } else if (fbResult instanceof Either.Left) {
            return Observable.just(EitherKt.left(((FacebookAuthError) ((Either.Left) fbResult).error)));
        } else {
            // An Either that is neither Right nor Left ends the mapping with this exception.
            throw new NoWhenBranchMatchedException();
        }
    }
}
