/*
 * Draws one circle per adapter page of a bound ViewPager and fills the circle of the selected
 * page. setViewPager registers this view as the pager's page-change listener and reads the current
 * item. onPageSelected then keeps currentPage in step and redraws. The page count is read from the
 * pager's adapter on each measure and draw, so it is zero until a pager with an adapter is bound.
 */
package io.velsavio.capture.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One circle per page of a ViewPager, centred in a row; the current page's circle is filled.
 */
public final class CirclePageIndicator extends View implements PageChangeListener {
  private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final float radius;
  private final float gap;
  private ViewPager viewPager;
  private int currentPage;

  public CirclePageIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    float density = context.getResources().getDisplayMetrics().density;
    // Sizes are in dp: at density 2 the radius is 8 px and the gap between circles is 16 px.
    radius = 4 * density;
    gap = 8 * density;
    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setColor(Color.WHITE);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(density);
    strokePaint.setColor(Color.WHITE);
  }

  /**
   * Follows the pager's page changes from now on. Binding again after the pager got a new adapter
   * takes the new page count.
   */
  public void setViewPager(ViewPager pager) {
    // Binding the same pager again skips re-registering, so the listener is not added twice, but
    // the current item and the size are still reread.
    if (viewPager != pager) {
      if (viewPager != null) {
        viewPager.removeOnPageChangeListener(this);
      }
      viewPager = pager;
      viewPager.addOnPageChangeListener(this);
    }
    currentPage = viewPager.getCurrentItem();
    requestLayout();
    invalidate();
  }

  private int getCount() {
    if (viewPager == null) return 0;
    PagerAdapter adapter = viewPager.getAdapter();
    return adapter == null ? 0 : adapter.getCount();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int count = getCount();
    // Three pages at density 2 give 3*16 + 2*16 + 1 = 81 px plus padding; the extra pixel covers
    // the truncating cast, and max keeps zero pages from adding a negative gap.
    int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * gap + 1);
    int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
    setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int count = getCount();
    if (count == 0) return;
    float rowWidth = count * 2 * radius + (count - 1) * gap;
    float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2;
    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    for (int i = 0; i < count; i++) {
      float centerX = left + radius + i * (2 * radius + gap);
      // The modulo maps a current page past the last circle back onto the row: with 3 pages, page
      // 4 fills circle 1.
      canvas.drawCircle(centerX, centerY, radius, i == currentPage % count ? fillPaint : strokePaint);
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    currentPage = position;
    invalidate();
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
