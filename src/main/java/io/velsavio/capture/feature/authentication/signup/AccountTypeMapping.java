package io.velsavio.capture.feature.authentication.signup;

import io.velsavio.capture.repository.config.AccountType;

// Lookup tables from AccountType constants to branch indexes.
public final class AccountTypeMapping {
    /**
     * Indexed by an AccountType ordinal. Slots not set below stay 0.
     */
    public static final int[] primaryOrdinals = new int[AccountType.values().length];
    public static final int[] secondaryOrdinals = new int[AccountType.values().length];

    static {
        primaryOrdinals[AccountType.PRIMARY.ordinal()] = 1;
        primaryOrdinals[AccountType.SECONDARY.ordinal()] = 2;
        secondaryOrdinals[AccountType.PRIMARY.ordinal()] = 1;
    }
}
