// Stand-in for com.google.android.gms.location.LocationServices (Play services, needs the Play
// services app). Hands out a FusedLocationProviderClient that asks Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
