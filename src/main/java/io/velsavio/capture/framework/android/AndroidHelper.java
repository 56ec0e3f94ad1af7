package io.velsavio.capture.framework.android;

import android.content.Context;
import android.os.Build;

/**
 * Device and app facts sent along with requests and analytics events.
 */
public final class AndroidHelper {

    private AndroidHelper() {
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAppVersionName(Context context) {
        return AppUtils.getVersionName(context);
    }
}
