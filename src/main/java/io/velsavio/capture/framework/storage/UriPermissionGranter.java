/*
 * Adds read and write grant flags to an intent, then grants the Uri to the package of each
 * activity that resolves the intent.
 */
package io.velsavio.capture.framework.storage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

/**
 * Lets the apps that handle an intent read and write a content Uri of this app's FileProvider.
 */
public final class UriPermissionGranter {

    public final Context context;

    public UriPermissionGranter(Context context) {
        this.context = context;
    }

    public void grantUriPermissionToHandlers(Intent intent, Uri uri) {
        int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        intent.addFlags(flags);
        // MATCH_DEFAULT_ONLY lists only activities that accept the default category; when none
        // match, the flags stay on the intent but no grant is made.
        List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo handler : handlers) {
            context.grantUriPermission(handler.activityInfo.packageName, uri, flags);
        }
    }
}
