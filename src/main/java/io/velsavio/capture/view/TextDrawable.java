/*
 * Drawable that fills its canvas with a solid color and draws white, bold, anti-aliased text
 * centered on its bounds; alpha and color filter change only the text paint, not the background.
 */
package io.velsavio.capture.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class TextDrawable extends Drawable {
  private final int color;
  private final String text;
  private final float textSize;
    private final Paint paint;

  public TextDrawable(String text, float textSize, int color) {
    super();
    this.color = color;
    this.text = text;
    this.textSize = textSize;

    Paint paint = new Paint();
    paint.setColor(Color.WHITE);
    paint.setTextSize(textSize);
    paint.setAntiAlias(true);
    paint.setFakeBoldText(true);
    paint.setStyle(Paint.Style.FILL);
    paint.setTextAlign(Paint.Align.CENTER);
    this.paint = paint;
  }

  @Override
    public final void draw(Canvas canvas) {
      // drawColor fills the whole clip of the canvas, not just getBounds(), and ignores the
      // paint's alpha.
      canvas.drawColor(this.color);
      float x = (float)this.getBounds().centerX();
      // Ascent is negative, so subtracting the mean of descent and ascent moves the baseline down;
      // with ascent -30 and descent 10 the baseline is centerY + 10.
      float y = this.getBounds().centerY() - (this.paint.descent() + this.paint.ascent()) / 2.0F;
      canvas.drawText(this.text, 0, this.text.length(), x, y, this.paint);
    }

  @Override
    public final void setAlpha(int alpha) {
      this.paint.setAlpha(alpha);
    }

  @Override
    public final void setColorFilter(ColorFilter filter) {
      this.paint.setColorFilter(filter);
    }

  @Override
    public final int getOpacity() {
      return PixelFormat.TRANSLUCENT;
    }
}
