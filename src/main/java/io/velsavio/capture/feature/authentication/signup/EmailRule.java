/*
 * Email rule that returns true only when the whole string matches Android's
 * Patterns.EMAIL_ADDRESS.
 */
package io.velsavio.capture.feature.authentication.signup;

import android.util.Patterns;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EmailRule extends Lambda implements Function1 {
    public static final EmailRule INSTANCE = new EmailRule();

    EmailRule() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        CharSequence charSequence = str;
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        // Kotlin Regex.matches demands a full match, so a valid address with extra text around it
        // is rejected; the pattern is compiled again on each call.
        return Boolean.valueOf(new kotlin.text.Regex(pattern.pattern()).matches(charSequence));
    }
}
