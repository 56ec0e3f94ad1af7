/*
 * Adds signed authentication headers to outgoing OkHttp requests using the user id and token read
 * from UserSession on every call. A request carrying a non-empty x-skip-auth header has that
 * header stripped and goes out unsigned. With both credentials present, a text of method, path,
 * credentials, a millisecond timestamp and API version is hashed, and the token, user id,
 * timestamp and signature are set as headers. Otherwise the request passes unchanged, with only an
 * info log.
 */
package io.velsavio.capture.network.interceptor;

import android.util.Base64;

import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.framework.util.StringUtils;
import io.velsavio.capture.repository.session.UserSession;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public final class AuthInterceptor implements Interceptor {
    private final UserSession session;

    public AuthInterceptor(final UserSession session) {
        this.session = session;
    }

    @NotNull
    @Override
    public final Response intercept(@NotNull Chain chain) throws IOException {
        final String userId = session.getUserId();
        final String token = session.getAccessToken();
        Request request = chain.request();

        // The opt-out marker is removed so it does not reach the server.
        if (!StringUtils.isEmpty(request.header("x-skip-auth"))) {
            request = chain.request().newBuilder()
                    .removeHeader("x-skip-auth")
                    .build();

        } else if (!StringUtils.isEmpty(userId)
                && !StringUtils.isEmpty(token)) {

            final Logger logger = Logger.INSTANCE;
            logger.debug(AuthInterceptor::credentialsFoundMessage);

            final String version = request.header("x-velsavio-api-version");
            final String method = request.method();
            final String path = request.url().encodedPath();
            // Read once, so the signed text and the x-timestamp header carry the same value.
            final String timestamp = String.valueOf(System.currentTimeMillis());

            // The default version is signed and, only when the header is missing, also sent,
            // keeping header and signature in step.
            final String versionValue = StringUtils.isEmpty(version) ? "3.0" : version;

            // The signature is the SHA-256 hex digest of this text, Base64 encoded
            final String base = method + ":"
                    + path + ":"
                    + "x-velsavio-auth-user-id:" + userId + ":"
                    + "x-session-auth-token:" + token + ":"
                    + "x-timestamp:" + timestamp + ":"
                    + "x-velsavio-api-version:" + versionValue;

            // For GET on /v1/items the text starts GET:/v1/items:x-velsavio-auth-user-id:, and the
            // query string is not part of it, since encodedPath excludes it.
            final byte[] hash;

            try {
                final MessageDigest hashMessage = MessageDigest.getInstance("SHA-256");
                hash = hashMessage.digest(base.getBytes("UTF-8"));

            } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                logger.error("", e, AuthInterceptor::signatureErrorMessage);
                // If hashing fails the request still goes out, but without any auth headers.
                return chain.proceed(request);
            }

            final StringBuilder adaptedHashed = new StringBuilder();
            for (final byte aHash : hash) {
                // Adding 0x100 forces three hex digits and substring(1) keeps the last two, giving
                // zero-padded lowercase hex: byte 0x0A gives 10a, then 0a.
                adaptedHashed.append(Integer.toString((aHash & 0xFF) + 0x100, 16).substring(1));
            }
            // Flag 2 is Base64.NO_WRAP, so the encoded value has no line breaks and fits in one
            // header.
            final String encodedSignature = Base64.encodeToString(adaptedHashed.toString().getBytes("UTF-8"), 2);

            final Request.Builder headers = chain.request().newBuilder()
                    .removeHeader("x-skip-auth")
                    .header("x-session-auth-token", token)
                    .header("x-velsavio-auth-signature", encodedSignature)
                    .header("x-velsavio-auth-user-id", userId)
                    .header("x-timestamp", timestamp);

            if (StringUtils.isEmpty(version)) {
                headers.header("x-velsavio-api-version", versionValue);
            }
            request = headers.build();

        } else {
            final Logger logger;
            logger = Logger.INSTANCE;
            logger.info(AuthInterceptor::noCredentialsMessage);
        }
        return chain.proceed(request);
    }

    @NotNull
    private static String noCredentialsMessage() {
        return "User credentials not available. Skipping...";
    }

    @NotNull
    private static String signatureErrorMessage() {
        return "Error generating authentication signature. Skipping...";
    }

    @NotNull
    private static String credentialsFoundMessage() {
        return "User credentials available. Setting adding authentication headers...";
    }
}
