/*
 * A single unchecked error type that RxErrorCallAdapterFactory raises for failed Retrofit calls,
 * tagged with a numeric kind. Each package-private factory fixes one kind and message. HTTP
 * failures keep the Response and the Retrofit instance, while network and unexpected failures keep
 * only the cause. Callers branch on getKind and read getResponse for the status and body.
 */
package io.velsavio.capture.framework.rx;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.Retrofit;

public class RetrofitException extends RuntimeException {
    private final String url;
    private final Response response;
    // 1 unauthorized, 2 forbidden, 3 conflict, 4 http, 5 network, 6 not found, 7 server, 8 unexpected
    private final int kind;
    private final Retrofit retrofit;

    private RetrofitException(String message, String url, Response response, int kind, Throwable exception, Retrofit retrofit) {
        super(message, exception);
        this.url = url;
        this.response = response;
        this.kind = kind;
        this.retrofit = retrofit;
    }

    static RetrofitException unauthorizedError(Response response, Retrofit retrofit) {
        return new RetrofitException("Authentication error", null, response, 1, null, retrofit);
    }

    static RetrofitException forbiddenError(Response response, Retrofit retrofit) {
        return new RetrofitException("Forbidden error", null, response, 2, null, retrofit);
    }

    static RetrofitException conflictError(Response response, Retrofit retrofit) {
        return new RetrofitException("Conflict error", null, response, 3, null, retrofit);
    }

    static RetrofitException notFoundError(Response response, Retrofit retrofit) {
        return new RetrofitException("Not found error", null, response, 6, null, retrofit);
    }

    static RetrofitException httpError(String url, Response response, Retrofit retrofit) {
        // The message is built from the status line; for example, code 502 with message Bad
        // Gateway gives "502 Bad Gateway". Only this factory records the request URL.
        String message = response.code() + " " + response.message();
        return new RetrofitException(message, url, response, 4, null, retrofit);
    }

    static RetrofitException networkError(IOException exception) {
        // The message is copied from the cause and may be null. Response and retrofit stay null,
        // so getResponse returns null for kinds 5 and 8.
        return new RetrofitException(exception.getMessage(), null, null, 5, exception, null);
    }

    static RetrofitException serverError(Response response, Retrofit retrofit) {
        return new RetrofitException("Server error", null, response, 7, null, retrofit);
    }

    static RetrofitException unexpectedError(Throwable exception) {
        return new RetrofitException(exception.getMessage(), null, null, 8, exception, null);
    }

    public final Response getResponse() {
        return response;
    }

    public final int getKind() {
        return kind;
    }
}
