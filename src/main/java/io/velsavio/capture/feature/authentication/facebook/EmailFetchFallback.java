/*
 * Error handler for the email request: it swallows any throwable raised by that request and
 * replaces it with a single left value carrying UnexpectedResponse, so subscribers receive an
 * ordinary result instead of an error.
 */
package io.velsavio.capture.feature.authentication.facebook;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.velsavio.capture.common.EitherKt;

import kotlin.jvm.internal.Intrinsics;

final class EmailFetchFallback<T, R> implements Function {

    public static final EmailFetchFallback instance = new EmailFetchFallback();

    EmailFetchFallback() {
    }

    @Override
    public final Observable apply(Object it) {
        Intrinsics.checkParameterIsNotNull((Throwable) it, "<anonymous parameter 0>");
        return Observable.just(EitherKt.left(FacebookAuthError.UnexpectedResponse.instance));
    }
}
