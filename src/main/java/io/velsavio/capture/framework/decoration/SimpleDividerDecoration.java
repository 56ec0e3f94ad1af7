/*
 * Item decoration that draws over the children a line about 1dp thick at the bottom edge of each
 * attached child except the last. Each line spans the list's width inside its padding.
 */
package io.velsavio.capture.framework.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws a thin grey line below every item of a vertical list but the last.
 */
public final class SimpleDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    public SimpleDividerDecoration(Context context) {
        // Black with alpha 0x1F (31 of 255, about 12% opacity).
        paint.setColor(0x1F000000);
        // One dp converted to pixels and rounded, but never below 1. At density 0.75 this gives
        // round(0.75) = 1 pixel.
        height = Math.max(1, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f,
                context.getResources().getDisplayMetrics())));
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();
        // The bound count - 1 skips the last attached child, whatever adapter position that child
        // holds.
        for (int i = 0; i < count - 1; i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            canvas.drawRect(left, top, right, top + height, paint);
        }
    }
}
