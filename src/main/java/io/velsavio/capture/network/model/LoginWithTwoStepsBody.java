/*
 * Immutable JSON body for a login finished with a second-step code; Gson maps the fields to email,
 * account and auth_code.
 */
package io.velsavio.capture.network.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"WeakerAccess", "DanglingJavadoc"})
public final class LoginWithTwoStepsBody {
    @SerializedName("email")
    @Nullable
    private final String email;

    // Serialized under account, not app as in RequestTwoStepsCodeBody.
    @SerializedName("account")
    @NotNull
    private final String accountId;

    @SerializedName("auth_code")
    @NotNull
    private final String code;

    // Only email may be null; accountId and code are annotated NotNull but not checked here.
    public LoginWithTwoStepsBody(@Nullable final String email,
                                 @NotNull final String accountId,
                                 @NotNull final String code) {
        super();
        this.email = email;
        this.accountId = accountId;
        this.code = code;
    }

    @Nullable
    public final String getEmail() {
        return email;
    }

    @NotNull
    public final String getAccountId() {
        return accountId;
    }

    @NotNull
    public final String getCode() {
        return code;
    }
}
