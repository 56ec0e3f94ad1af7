package io.velsavio.capture.framework.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the items of a vertical list: itemSpacing between items, edgeSpacing on the sides and
 * above the first item, and bottomSpacing below the last one (room for a floating button).
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int itemSpacing;
    private final int edgeSpacing;
    private final int bottomSpacing;

    public SpacingItemDecoration(Context context, @DimenRes int itemSpacingRes, @DimenRes int edgeSpacingRes,
                                 @DimenRes int bottomSpacingRes) {
        this.itemSpacing = context.getResources().getDimensionPixelSize(itemSpacingRes);
        this.edgeSpacing = context.getResources().getDimensionPixelSize(edgeSpacingRes);
        this.bottomSpacing = context.getResources().getDimensionPixelSize(bottomSpacingRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        outRect.left = edgeSpacing;
        outRect.right = edgeSpacing;
        outRect.top = position == 0 ? edgeSpacing : itemSpacing;
        outRect.bottom = position == state.getItemCount() - 1 ? bottomSpacing : 0;
    }
}
