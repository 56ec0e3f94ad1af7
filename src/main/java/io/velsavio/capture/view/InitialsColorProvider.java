/*
 * Picks a stable color for an initials string from the initials_color_set array resource.
 */
package io.velsavio.capture.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import com.velsavio.yogcapture.R;

public final class InitialsColorProvider {
  private final Context appContext;

  public InitialsColorProvider(Context context) {
    appContext = context;
  }

  public final int getColor(String initials){
    final TypedArray array = appContext.getResources().obtainTypedArray(R.array.initials_color_set);
    // The string's hash modulo the array length picks the entry, so equal strings share a color;
    // null initials throws here.
    int index = Math.abs(initials.hashCode()) % array.length();
    int color = array.getColor(index, Color.BLACK);
    array.recycle();
    return color;
  }
}
