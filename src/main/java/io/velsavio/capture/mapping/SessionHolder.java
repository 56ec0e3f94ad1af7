/*
 * Holds the app Context, the current UserSession and a single Gson instance for this object's
 * lifetime.
 */
package io.velsavio.capture.mapping;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import io.velsavio.capture.repository.session.UserSession;

import java.util.Map;

public final class SessionHolder {

    public final Context context;

    public final UserSession session;

    public final com.google.gson.Gson gson = new com.google.gson.Gson();

    public SessionHolder(Context context, UserSession session) {
        this.context = context;
        this.session = session;
    }

    /**
     * Subclassing TypeToken keeps the generic map type arguments available at runtime for Gson,
     * which erasure would otherwise drop.
     */
    public static final class StringMapType extends TypeToken<Map<String, ? extends String>> {}
}
