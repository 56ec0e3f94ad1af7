// Stand-in for com.google.android.gms.common.GooglePlayServicesRepairableException (Play
// services, needs the Play services app): thrown when Play services could be repaired by the user.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(int connectionStatusCode, String msg) {
        super(msg);
    }
}
