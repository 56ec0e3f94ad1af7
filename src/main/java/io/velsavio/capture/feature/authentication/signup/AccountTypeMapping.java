package io.velsavio.capture.feature.authentication.signup;

import io.velsavio.capture.repository.config.AccountType;

// Lookup tables from AccountType constants to branch indexes.
public final class AccountTypeMapping {
    /**
     * Indexed by an AccountType value minus one. Slots not set below stay 0.
     */
    public static final int[] primaryOrdinals = new int[AccountType.values().length];
    public static final int[] secondaryOrdinals = new int[AccountType.values().length];

    static {
        // PRIMARY and SECONDARY must lie in 1..values().length, or class loading fails.
        primaryOrdinals[AccountType.PRIMARY - 1] = 1;
        primaryOrdinals[AccountType.SECONDARY - 1] = 2;
        secondaryOrdinals[AccountType.PRIMARY - 1] = 1;
    }
}
