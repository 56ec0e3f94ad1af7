/*
 * Supplies the ordered predicate lists that FieldValidator applies; a rule returning false rejects
 * the value.
 */
package io.velsavio.capture.feature.authentication.signup;

import java.util.List;

import kotlin.jvm.functions.Function1;

public interface ValidationRuleSet {
    List<Function1<String, Boolean>> emailRules();

    List<Function1<String, Boolean>> optionalRules();

    List<Function1<String, Boolean>> passwordRules();
}
