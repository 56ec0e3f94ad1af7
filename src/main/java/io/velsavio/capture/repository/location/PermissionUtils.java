/*
 * Checks runtime permissions through ContextCompat for the location code.
 */
package io.velsavio.capture.repository.location;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionUtils {
    /**
     * Returns true when none of the given permissions is granted.
     */
    static final boolean noneGranted(Context context, String... permissions) {
        String granted = null;
        for (String permission : permissions) {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                granted = permission;
                break;
            }
        }
        // With fine denied and coarse granted, granted ends as coarse, so this returns false; an
        // empty permissions list skips the loop and returns true.
        return granted == null;
    }
}
