/*
 * Dagger factory that builds a new FieldValidator on each get, using the ValidationRuleSet the
 * provider returns at that moment. Instances come only through create, because the constructor is
 * private.
 */
package io.velsavio.capture.feature.authentication.signup;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FieldValidatorFactory implements Factory {
    private final Provider<ValidationRuleSet> rulesProvider;

    private FieldValidatorFactory(Provider<ValidationRuleSet> rulesProvider) {
        this.rulesProvider = rulesProvider;
    }

    public static FieldValidatorFactory create(Provider<ValidationRuleSet> rulesProvider) {
        return new FieldValidatorFactory(rulesProvider);
    }

    @Override
    public final Object get() {
        return new FieldValidator(this.rulesProvider.get());
    }
}
