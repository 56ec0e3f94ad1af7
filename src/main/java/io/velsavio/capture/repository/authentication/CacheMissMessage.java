/*
 * Supplies the fixed text logged when the user repository does not find the stored user id; the
 * text is produced only when invoke is called.
 */
package io.velsavio.capture.repository.authentication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CacheMissMessage extends Lambda<String> implements Function0<String> {

    public static final CacheMissMessage INSTANCE = new CacheMissMessage();

    CacheMissMessage() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "Authenticated user is not in cache";
    }
}
