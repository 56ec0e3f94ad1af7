/*
 * Factory handed to a lazy holder so the Facebook CallbackManager is built on first use; each
 * invoke call creates a new manager.
 */
package io.velsavio.capture.feature.authentication.facebook;

import com.facebook.CallbackManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CallbackManagerInit extends Lambda implements Function0 {

    public static final CallbackManagerInit instance = new CallbackManagerInit();

    CallbackManagerInit() {
        super(0);
    }

    public final Object invoke() {
        return CallbackManager.Factory.create();
    }
}
