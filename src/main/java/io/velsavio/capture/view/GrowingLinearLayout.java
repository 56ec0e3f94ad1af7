package io.velsavio.capture.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A LinearLayout that shows every row of an adapter as a child, so it grows with its content
 * inside a scrolling list instead of scrolling on its own.
 */
public final class GrowingLinearLayout extends LinearLayout {

  /**
   * Told about a tap on a row, with the row's position in the adapter.
   */
  public interface OnItemClickListener {
    void onItemClick(GrowingLinearLayout parent, View view, int position);
  }

  private OnItemClickListener onItemClickListener;

  public GrowingLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Replaces the rows with one view per adapter item.
   */
  public void setAdapter(ListAdapter adapter) {
    removeAllViews();
    for (int i = 0; i < adapter.getCount(); i++) {
      final int position = i;
      View row = adapter.getView(i, null, this);
      row.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          if (onItemClickListener != null) {
            onItemClickListener.onItemClick(GrowingLinearLayout.this, view, position);
          }
        }
      });
      addView(row);
    }
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    onItemClickListener = listener;
  }
}
