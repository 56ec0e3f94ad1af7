// Stand-in for com.google.android.gms.security.ProviderInstaller (Play services, needs the Play
// services app to patch the security provider). Here the platform's own TLS provider is kept, so
// installing has nothing to do.
package com.google.android.gms.security;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

public class ProviderInstaller {
    public static void installIfNeeded(Context context)
            throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
    }
}
