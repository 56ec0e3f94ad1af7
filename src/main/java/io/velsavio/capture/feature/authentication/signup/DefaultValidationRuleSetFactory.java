/*
 * Dagger factory whose get builds a new DefaultValidationRuleSet on every call, while getInstance
 * returns the one factory object held in a static field.
 */
package io.velsavio.capture.feature.authentication.signup;

import dagger.internal.Factory;

public final class DefaultValidationRuleSetFactory implements Factory {
    private static final DefaultValidationRuleSetFactory instance = new DefaultValidationRuleSetFactory();

    @Override
    public final Object get() {
        return new DefaultValidationRuleSet();
    }

    public static DefaultValidationRuleSetFactory getInstance() {
        return instance;
    }
}
