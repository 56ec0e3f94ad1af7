/*
 * Immutable Gson body of four fields: an email, an account id, an action name and an optional
 * registration payload. Gson writes accountId under the key app and payload under registration.
 */
package io.velsavio.capture.network.model;

import com.google.gson.annotations.SerializedName;

import io.velsavio.capture.datastore.model.RegistrationRemote;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RequestTwoStepsCodeBody {
    @SerializedName("email")
    private final String email;

    @SerializedName("app")
    @NotNull
    private final String accountId;

    @SerializedName("action")
    @NotNull
    private final String action;

    @SerializedName("registration")
    private final RegistrationRemote payload;

    /**
     * email and payload may be null; accountId and action are marked NotNull without a runtime
     * check.
     */
    public RequestTwoStepsCodeBody(@SuppressWarnings("SameParameterValue") @Nullable final String email,
                                   @NotNull final String accountId,
                                   @NotNull final String action,
                                   @Nullable final RegistrationRemote payload) {
        super();
        this.email = email;
        this.accountId = accountId;
        this.action = action;
        this.payload = payload;
    }

    /**
     * Default-argument style constructor: only bit 0x8 of mask is read, and when set payload
     * becomes null whatever was passed, so mask 8 gives a null payload and mask 7 keeps it. The
     * marker object is ignored.
     */
    @SuppressWarnings("unused")
    public RequestTwoStepsCodeBody(final String email,
                                   final String accountId,
                                   final String action,
                                   final RegistrationRemote payload,
                                   final int mask,
                                   final Object defaultConstructorMarker) {
        this(email,
                accountId,
                action,
                (mask & 0x8) != 0 ? null : payload);
    }

    public final String getEmail() {
        return this.email;
    }

    @NotNull
    public final String getAccountId() {
        return this.accountId;
    }

    @NotNull
    public final String getAction() {
        return this.action;
    }

    public final RegistrationRemote getPayload() {
        return this.payload;
    }
}
