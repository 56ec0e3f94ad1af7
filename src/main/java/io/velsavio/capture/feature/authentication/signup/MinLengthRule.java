/*
 * Password rule that passes strings of at least eight UTF-16 chars: "abcdefg" (7) fails and
 * "abcdefgh" (8) passes.
 */
package io.velsavio.capture.feature.authentication.signup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MinLengthRule extends Lambda implements Function1 {
    public static final MinLengthRule INSTANCE = new MinLengthRule();

    MinLengthRule() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        return Boolean.valueOf(str.length() >= 8);
    }
}
