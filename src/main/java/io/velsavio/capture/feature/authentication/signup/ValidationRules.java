/*
 * Holds the singleton rule objects, assigned once in the static initializer. Each getter returns
 * the same instance every time. The email and minimum-length rules feed DefaultValidationRuleSet.
 */
package io.velsavio.capture.feature.authentication.signup;

import kotlin.jvm.functions.Function1;

public final class ValidationRules {
    private static final Function1<String, Boolean> emailRule;
    private static final Function1<String, Boolean> dateFormatRule;
    private static final Function1<String, Boolean> minLengthRule;

    static {
        emailRule = EmailRule.INSTANCE;
        dateFormatRule = DateFormatRule.INSTANCE;
        minLengthRule = MinLengthRule.INSTANCE;
    }

    public static final Function1<String, Boolean> getEmailRule() {
        return emailRule;
    }

    public static final Function1<String, Boolean> getMinLengthRule() {
        return minLengthRule;
    }
}
