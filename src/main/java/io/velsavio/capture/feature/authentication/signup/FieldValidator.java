/*
 * Checks sign-up email and password values against the rule lists of the injected
 * ValidationRuleSet. Each validate method treats an empty value as a case of its own. Otherwise it
 * runs the rules in list order until one returns false. It reports through optional callbacks:
 * onEmpty for empty input, onInvalid when a rule fails. It returns true only when the value is
 * non-empty and every rule passes, so an empty rule list accepts any non-empty value.
 */
package io.velsavio.capture.feature.authentication.signup;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FieldValidator {
    final ValidationRuleSet rules;

    public FieldValidator(ValidationRuleSet validationRuleSet) {
        this.rules = validationRuleSet;
    }

    public final boolean validateEmail(String value, Function0<Unit> onEmpty, Function0<Unit> onInvalid) {
        if (value.length() == 0) {
            if (onEmpty != null) {
                onEmpty.invoke();
            }
            return false;
        }
        // Look for the first rule the value does not satisfy.
        Iterator it = this.rules.emailRules().iterator();
        Object obj;
        do {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
        } while ((Boolean) ((Function1) obj).invoke(value));
        if (obj != null) {
            if (onInvalid != null) {
                onInvalid.invoke();
            }
            return false;
        }
        return true;
    }

    public final boolean validatePassword(String value, Function0<Unit> onEmpty, Function0<Unit> onInvalid) {
        if (value.length() == 0) {
            if (onEmpty != null) {
                onEmpty.invoke();
            }
            return false;
        }
        // Look for the first rule the value does not satisfy.
        Iterator it = this.rules.passwordRules().iterator();
        Object obj;
        do {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
        } while ((Boolean) ((Function1) obj).invoke(value));
        if (obj != null) {
            if (onInvalid != null) {
                onInvalid.invoke();
            }
            return false;
        }
        return true;
    }
}
