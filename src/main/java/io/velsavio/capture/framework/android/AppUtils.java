/*
 * Static helpers with no shared state: tinting drawables from theme colors, hiding the keyboard,
 * version and SDK checks, and a readable device name. Theme colors are resolved by ContextUtilsKt.
 * Both version getters go through one package lookup, which turns a failure into a default value
 * instead of an exception.
 */
package io.velsavio.capture.framework.android;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * App, device and theme helpers shared by the screens.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * Loads the drawable and tints a mutated copy with the theme color behind colorAttr.
     */
    public static Drawable loadTintedDrawable(Context context, @DrawableRes int drawableRes, @AttrRes int colorAttr) {
        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableRes)).mutate();
        DrawableCompat.setTint(drawable, resolveThemeColor(context, colorAttr));
        return drawable;
    }

    public static int resolveThemeColor(Context context, @AttrRes int attr) {
        return ContextUtilsKt.resolveThemeColor(context, attr);
    }

    /**
     * Hides the soft keyboard if a view of the activity holds the focus.
     */
    public static void hideKeyboardFromActivity(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused == null) {
            // With no focused view there is no window token to hide the keyboard from, so nothing
            // is done.
            return;
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A failed lookup yields an empty string here and 0 in getVersionCode.
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static boolean isSdkAtLeast(int sdkInt) {
        return Build.VERSION.SDK_INT >= sdkInt;
    }

    public static boolean isBelowKitKat() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    /**
     * Manufacturer and model, e.g. "Google Pixel 2"; the model alone when it already names the
     * manufacturer.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Both names are lower-cased, so the check ignores case. Manufacturer "acme" with model
        // "ACME X1" returns "ACME X1", while model "X1" gives "acme X1".
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        }
        return manufacturer + " " + model;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for basic package info only. NameNotFoundException is the only failure
            // caught, and it maps to null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
