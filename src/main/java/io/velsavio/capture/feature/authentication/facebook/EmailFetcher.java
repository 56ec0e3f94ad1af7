/*
 * Turns a Graph API "me" request for the signed-in user's email into an observable of one Either
 * value. On subscribe it sends an asynchronous request for the email field. The callback maps the
 * reply to a right FacebookUserData built from the token and address, or to a left error, then
 * completes.
 */
package io.velsavio.capture.feature.authentication.facebook;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.velsavio.capture.common.EitherKt;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

final class EmailFetcher<T> implements ObservableOnSubscribe {

    /**
     * This token authorises the request and is also the token string copied into the emitted user
     * data.
     */
    final AccessToken token;

    public final void subscribe(ObservableEmitter emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        final class EmailCallback implements com.facebook.GraphRequest.GraphJSONObjectCallback {

            @Override
            public final void onCompleted(JSONObject user, GraphResponse response) {
                try {
                    // A null user object is reported as Unknown, not as a missing email.
                    if (user == null) {
                        emitter.onNext(EitherKt.left(FacebookAuthError.Unknown.instance));
                    } else if (user.has("email")) {
                        ObservableEmitter sink = emitter;
                        String accessToken = token.getToken();
                        Intrinsics.checkExpressionValueIsNotNull(accessToken, "currentAccessToken.token");
                        String email = user.getString("email");
                        Intrinsics.checkExpressionValueIsNotNull(email, "user.getString(FACEBOOK_GRAPH_VALUE_EMAIL)");
                        sink.onNext(EitherKt.right(new FacebookUserData(accessToken, email)));
                    } else if (!user.has("email")) {
                        emitter.onNext(EitherKt.left(FacebookAuthError.MissingEmail.instance));
                    } else {
                        emitter.onNext(EitherKt.left(FacebookAuthError.UnexpectedResponse.instance));
                    }

                    emitter.onComplete();
                } catch (JSONException e) {
                    // The JSONException is rethrown unchanged as an undeclared checked exception,
                    // not wrapped.
                    throw rethrow(e);
                }
            }

            // Rethrows the checked exception unchanged without declaring it.
            private <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
                throw (E) thrown;
            }
        }

        GraphRequest req = GraphRequest.newMeRequest(this.token, new EmailCallback());
        Bundle parameters = new Bundle();
        // The request asks for the email field only, which is the one key the callback reads.
        parameters.putString("fields", "email");
        req.setParameters(parameters);
        // The request runs asynchronously, so subscribe returns at once and values are emitted
        // later from the SDK callback.
        req.executeAsync();
    }

    EmailFetcher(AccessToken token) {
        this.token = token;
    }
}
