package io.velsavio.capture.framework.android;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;

/**
 * Static access to the Context helpers of ContextUtils.kt, for callers that do not use them as
 * extensions.
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    @ColorInt
    public static int resolveThemeColor(Context context, @AttrRes int attr) {
        return ContextUtilsKt.resolveThemeColor(context, attr);
    }

    public static int getDisplayRotation(Context context) {
        return ContextUtilsKt.getDisplayRotation(context);
    }
}
