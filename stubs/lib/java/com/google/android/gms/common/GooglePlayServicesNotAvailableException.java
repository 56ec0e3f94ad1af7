// Stand-in for com.google.android.gms.common.GooglePlayServicesNotAvailableException (Play
// services, needs the Play services app): thrown when Play services is missing.
package com.google.android.gms.common;

public final class GooglePlayServicesNotAvailableException extends Exception {
    public GooglePlayServicesNotAvailableException(int errorCode) {
        super("Google Play services not available: " + errorCode);
    }
}
