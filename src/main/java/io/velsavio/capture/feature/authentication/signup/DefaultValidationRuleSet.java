/*
 * Default rule set: an email must match the email pattern, a password needs at least eight
 * characters, and there are no optional rules. The email and password lists each hold one shared
 * rule instance, and the optional list is Kotlin's empty list.
 */
package io.velsavio.capture.feature.authentication.signup;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class DefaultValidationRuleSet implements ValidationRuleSet {
    @Override
    public final List<Function1<String, Boolean>> emailRules() {
        return kotlin.collections.CollectionsKt.listOf(ValidationRules.getEmailRule());
    }

    @Override
    public final List<Function1<String, Boolean>> passwordRules() {
        return kotlin.collections.CollectionsKt.listOf(ValidationRules.getMinLengthRule());
    }

    @Override
    public final List<Function1<String, Boolean>> optionalRules() {
        return (List) EmptyList.INSTANCE;
    }
}
