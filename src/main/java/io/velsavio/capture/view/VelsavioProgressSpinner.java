/*
 * Draws an animated indicator of twelve filled triangles whose corners are fixed fractions of the
 * view's padded area, fading them in one after another and then back out. onSizeChanged computes
 * the corner points and starts a cycle; a Handler then calls advanceFrame about every 20 ms, which
 * rebuilds the paint and paths, steps phase or maxPhase, and adjusts per-segment alpha through
 * setOpacity. onDraw paints each segment below phase whose alpha is nonzero. Becoming visible or
 * attached restarts the cycle, while hiding or detaching clears running, which stops posting
 * frames and freezes alpha.
 */
package io.velsavio.capture.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import com.velsavio.yogcapture.R;

/**
 * Velsavio Capture indicator spinner class
 */

public class VelsavioProgressSpinner extends View {
    private static final String LOG_TAG = VelsavioProgressSpinner.class.getSimpleName();

    /**
     * Read from the first styleable attribute, white by default; copied into fillPaint each frame.
     */
    private int fillColor;
    /**
     * Alpha per segment, indexed like drawSegment's cases; moves in steps of 10 between 0 and 210
     * and is replaced by a zeroed array on each start.
     */
    private int[] segmentAlpha;
    private int alphaValue;
    /**
     * Segments with index below phase are updated and drawn; 0 before any start, 1 to 12 during a
     * cycle, 13 only briefly inside advanceFrame, -1 once the fade-out ends.
     */
    private int phase;
    /**
     * During fade-out, segment s loses alpha only while s + 1 <= maxPhase; starts at -1 and grows
     * by one per step.
     */
    private int maxPhase;
    /**
     * Milliseconds gathered toward the next phase or maxPhase step, grown by 20 per frame.
     */
    private int frameTime;
    /**
     * Cleared when hidden or detached; then no new frame is posted and setOpacity leaves every
     * alpha unchanged.
     */
    private boolean running;
    private boolean reversing;
    /**
     * Set when segment 11 is found at full alpha; consumed by segment 0 later in the same
     * descending pass, which turns on reversing.
     */
    private boolean reverseArmed;

    /**
     * Handler() binds to the looper of the constructing thread, so frames run on that thread.
     */
    private Handler  handler;
    /**
     * Kept as one instance so removeCallbacks in startAnimation can cancel a frame posted earlier.
     */
    private Runnable frameRunnable;
    /**
     * Rebuilt each frame in advanceFrame; null until the first frame runs.
     */
    private Paint    fillPaint;

    // Segment paths
    private Path segmentPath0;
    private Path segmentPath1;
    private Path segmentPath2;
    private Path segmentPath3;
    private Path segmentPath4;
    private Path segmentPath5;
    private Path segmentPath6;
    private Path segmentPath7;
    private Path segmentPath8;
    private Path segmentPath9;
    private Path segmentPath10;
    private Path segmentPath11;

    // Required coordinates for the paths
    private Point anchorC;
    private Point anchorD;
    private Point anchorE;
    private Point anchorF;
    private Point anchorG;
    private Point vertexA;
    private Point vertexB;
    private Point vertexT;
    private Point vertexU;
    private Point vertexV;
    private Point vertexW;
    private Point vertexX;
    private Point vertexY;
    private Point vertexZ;
    private Point vertexC;
    private Point vertexD;
    private Point vertexE;

    // Time constants
    private final int segmentDuration = 40;
    private final int cycleLength     = segmentDuration * 5;

    public VelsavioProgressSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Render the spinner into a hardware layer.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        //Load up color set
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.VelsavioProgressSpinner, 0, 0);
        // finally recycles the TypedArray even when reading the color throws.
        try {
            fillColor = attributes.getColor(0, Color.WHITE);
        } finally {
            attributes.recycle();
        }

        handler = new Handler();
    }

    /**
     * Initialise the progress spinner, state values and animation timing
     */
    private void startAnimation() {
        Log.d(LOG_TAG, ".init() - entered");

        // Announces the spinner as focused to accessibility services each time a cycle starts,
        // only while accessibility is on.
        final AccessibilityManager accessibilityManager =
                (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager.isEnabled()) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }

        running = true;
        reversing = false;
        reverseArmed = false;
        // A fresh int array is all zeros, so every segment starts invisible.
        segmentAlpha = new int[12];
        alphaValue = 0;
        // phase 1 makes the first frame touch segment 0 only; maxPhase -1 means two fade-out steps
        // pass before segment 0 dims.
        phase = 1;
        maxPhase = -1;
        frameTime = 0;
        // One runnable per view: a new method reference on each call would not match the posted
        // one, and removeCallbacks would then leave the old frame chain running beside the new
        // one.
        if(frameRunnable == null) frameRunnable = this::advanceFrame;
        handler.removeCallbacks(frameRunnable);

        // Redraws with all alphas zero, clearing shapes left from a cycle cut short.
        invalidate();
        scheduleNextFrame();
    }

    /**
     * Queue the next alpha application
     */
    private void scheduleNextFrame() {
        // 20 ms period; advanceFrame adds the same 20 to frameTime, so the two must stay in step.
        handler.postDelayed(frameRunnable, 20);
    }

    /**
     * Update alpha values and bookkeep after the change in the animation is complete
     */
    private void advanceFrame() {
        // phase -1 marks a finished fade-out; a running spinner starts a new cycle instead of
        // drawing.
        if (phase == -1) {
            if (running) startAnimation();
            return;
        }

        // Generate the shapes for each part of the block
        segmentPath0 = new Path();
        segmentPath1 = new Path();
        segmentPath2 = new Path();
        segmentPath3 = new Path();
        segmentPath4 = new Path();
        segmentPath5 = new Path();
        segmentPath6 = new Path();
        segmentPath7 = new Path();
        segmentPath8 = new Path();
        segmentPath9 = new Path();
        segmentPath10 = new Path();
        segmentPath11 = new Path();

        // Rebuilt from fillColor each frame, so a color set through setFillColor shows from the
        // next frame.
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);

        // A step needs frameTime above 40: 20, 40, 60, then reset, so phase (or maxPhase while
        // fading out) moves once every three frames, about 60 ms.
        frameTime += 20;
        if (frameTime > segmentDuration) {
            frameTime = 0;
            if (reversing) {
                maxPhase++;
            } else {
                phase++;
            }
        }

        // If phase reaches 13 while fading out, maxPhase jumps to 1 so segment 0 is dimmed at
        // once.
        if (phase == 13 && reversing) {
            maxPhase = 1;
        }

        // Each case falls through: phase p calls setOpacity on segments p-1 down to 0, highest
        // index first, which the reverseArmed hand-off from segment 11 to segment 0 relies on.
        switch (phase) {
            case 12:
                setOpacity(11);
            case 11:
                setOpacity(10);
            case 10:
                setOpacity(9);
            case 9:
                setOpacity(8);
            case 8:
                setOpacity(7);
            case 7:
                setOpacity(6);
            case 6:
                setOpacity(5);
            case 5:
                setOpacity(4);
            case 4:
                setOpacity(3);
            case 3:
                setOpacity(2);
            case 2:
                setOpacity(1);
            case 1:
                setOpacity(0);
                break;
        }

        // phase 13 skips alpha updates and the redraw for that frame, then drops back to 12,
        // holding at twelve segments; phase -1 matches neither branch, so no frame is posted here.
        if (phase < 13) {
            invalidate();
            if (running) scheduleNextFrame();
        } else if (phase == 13) {
            // Hold at the last phase and keep the animation going
            phase = 12;
            if (running) scheduleNextFrame();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        // Coordinates below live in the padded box, from 0 to availableWidth and availableHeight;
        // onDraw shifts the canvas by the left and top padding to match.
        final float availableWidth = (float) (w - horizontalPadding);
        final float availableHeight = (float) (h - verticalPadding);

        // anchorC.y is used twice so lets define it here
        int anchorCAndDY = (int) (availableHeight - availableHeight/1.04166666666667);

        // Set up all the vertices and anchors, horizontal and vertical
        anchorC = new Point(roundToInt(availableWidth - availableWidth/3.7037037037037),
                anchorCAndDY);
        anchorD = new Point(roundToInt(availableWidth - availableWidth/1.42857142857143),
                anchorCAndDY);
        anchorE = new Point((int) (availableWidth - availableWidth/2.50000000000000),
                (int) (availableHeight - availableHeight/1.33000000000000));
        // Shared y of anchorF and vertexT.
        int anchorFAndTY = (int) (availableHeight - availableHeight/1.58730158730159);
        anchorF = new Point(roundToInt(availableWidth - availableWidth/4.34782608695652),
                anchorFAndTY);
        anchorG = new Point((int) availableWidth,
                roundToInt(availableHeight - availableHeight/1.58730158730159));

        vertexT = new Point(roundToInt(availableWidth - availableWidth/1.01010101010101),
                anchorFAndTY);
        vertexU = new Point(roundToInt(availableWidth - availableWidth/1.25000000000000),
                (int) (availableHeight - availableHeight/1.08695652173913));
        vertexV = new Point((int) (availableWidth - availableWidth/1.75438596491228),
                (int) (availableHeight - availableHeight/1.31578947368421));
        // Each value is size minus size over a constant; with divisor 2 and width 200, vertexW.x
        // is 200 - 100 = 100, the center. Some axes truncate with (int), others round through
        // roundToInt.
        vertexW = new Point(roundToInt(0.0f + availableWidth - availableWidth/2.0f),
                (int) (0.0f + availableHeight - availableHeight/2.0f));
        vertexX = new Point((int) (0.0f + availableWidth - availableWidth/100.0f),
                roundToInt(availableHeight - availableHeight/2.7027027027027));
        vertexY = new Point(roundToInt(availableWidth - availableWidth/2.32558139534884),
                (int) (availableHeight - availableHeight/4.16666666666667));
        vertexZ = new Point((int) (0.0f + availableWidth - availableWidth/5.0f),
                roundToInt(availableHeight - availableHeight/12.5));

        // Shared y for vertexA and vertexE: with height 100 it is 100 - 4 = 96; vertexA truncates
        // it, vertexE rounds it.
        float vertexABCYValue = 0.0f + availableHeight - availableHeight/25.0f;
        vertexA = new Point(roundToInt(availableWidth - availableWidth/1.2987012987013),
                (int) vertexABCYValue);
        // vertexB sits on the left edge, while anchorG sits on the right edge at availableWidth.
        vertexB = new Point(roundToInt(0.0f),
                (int) (availableHeight - availableHeight/2.7027027027027));
        vertexC = new Point((int) (availableWidth - availableWidth/1.2987012987013),
                (int) (availableHeight - availableHeight/2.7027027027027));
        vertexD = new Point(roundToInt(availableWidth - availableWidth/1.66666666666667),
                (int) (0.0f + availableHeight - availableHeight/4.0f));
        vertexE = new Point((int) (availableWidth - availableWidth/3.33333333333333),
                roundToInt(vertexABCYValue));

        // Every resize restarts the cycle with all segments cleared.
        startAnimation();
    }

    /**
     * Round a double to the nearest int, with halves rounded up
     * @param value value that we're converting
     * @return int rounded value (ie floor(value + 0.5))
     */
    private static int roundToInt(double value) {
        // Halves go up: 2.5 gives 3, and -2.5 gives floor(-2.0) = -2.
        int intValue = (int) Math.floor(value + 0.5);
        return intValue;
    }


    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        // save and restore keep the padding shift from leaking into later drawing on this canvas.
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());

        // Same fall-through as advanceFrame: segments phase-1 down to 0 are drawn; phase 0 before
        // the first start and -1 after a fade-out match no case, so nothing is drawn.
        switch (phase) {
            case 12:
                drawSegment(canvas, 11);
            case 11:
                drawSegment(canvas, 10);
            case 10:
                drawSegment(canvas, 9);
            case 9:
                drawSegment(canvas, 8);
            case 8:
                drawSegment(canvas, 7);
            case 7:
                drawSegment(canvas, 6);
            case 6:
                drawSegment(canvas, 5);
            case 5:
                drawSegment(canvas, 4);
            case 4:
                drawSegment(canvas, 3);
            case 3:
                drawSegment(canvas, 2);
            case 2:
                drawSegment(canvas, 1);
            case 1:
                drawSegment(canvas, 0);
        }
        canvas.restore();
    }

    /**
     * Calculate alpha value for the current segment
     * @param segment segment being visited
     */
    private void setOpacity(int segment) {
        // While stopped, alpha values freeze at their current level.
        if (!running) return;

        // Fade-out is complete once the last segment reaches 0: leave reverse mode and mark the
        // cycle ended with phase -1.
        if (segment == 11 && reversing && segmentAlpha[segment] == 0) {
            reversing = false;
            phase = -1;
        } else if (reverseArmed && segment == 0) {
            reversing = true;
            reverseArmed = false;
        } else if (!reversing) {
            // Fade-in: each call adds 10 until 210, so a segment needs 21 updates to reach full;
            // segment 11 at full arms the reverse.
            if (segmentAlpha[segment] == 210 && segment == 11) {
                reverseArmed = true;
            } else if (segmentAlpha[segment] == 210) {
                return;
            } else {
                alphaValue = segmentAlpha[segment] + 10;
                segmentAlpha[segment] = alphaValue;
            }
        } else {
            // Fade-out: segment s drops by 10 once maxPhase has reached s + 1, so segments dim in
            // index order starting from 0.
            if (segment + 1 <= maxPhase && segmentAlpha[segment] != 0) {
                alphaValue = segmentAlpha[segment] - 10;
                segmentAlpha[segment] = alphaValue;
            }
        }
    }

    /**
     * Draw the shapes onto the canvas
     * @param canvas    canvas for the shape to be rendered on
     * @param segment   segment being rendered
     */
    private void drawSegment(Canvas canvas, int segment) {
        // Zero alpha skips drawing, which also keeps onDraw from touching fillPaint or the paths
        // before the first frame creates them.
        if (segmentAlpha[segment] == 0) return;
        fillPaint.setAlpha(segmentAlpha[segment]);
        // Each case outlines one triangle from points set in onSizeChanged and fills it with
        // fillPaint at the segment's alpha.
        switch(segment) {
            case 0:
                segmentPath0.moveTo(anchorC.x, anchorC.y);
                segmentPath0.lineTo(anchorG.x, anchorG.y);
                segmentPath0.lineTo(anchorF.x, anchorF.y);
                segmentPath0.close();
                canvas.drawPath(segmentPath0, fillPaint);
                break;
            case 1:
                segmentPath1.moveTo(anchorC.x, anchorC.y);
                segmentPath1.lineTo(anchorF.x, anchorF.y);
                segmentPath1.lineTo(anchorE.x, anchorE.y);
                segmentPath1.close();
                canvas.drawPath(segmentPath1, fillPaint);
                break;
            case 2:
                segmentPath2.moveTo(anchorC.x, anchorC.y);
                segmentPath2.lineTo(anchorE.x, anchorE.y);
                segmentPath2.lineTo(anchorD.x, anchorD.y);
                segmentPath2.close();
                canvas.drawPath(segmentPath2, fillPaint);
                break;
            case 3:
                segmentPath3.moveTo(vertexU.x, vertexU.y);
                segmentPath3.lineTo(vertexT.x, vertexT.y);
                segmentPath3.lineTo(vertexV.x, vertexV.y);
                segmentPath3.lineTo(vertexU.x, vertexU.y);
                segmentPath3.close();
                canvas.drawPath(segmentPath3, fillPaint);
                break;
            case 4:
                segmentPath4.moveTo(vertexV.x, vertexV.y);
                segmentPath4.lineTo(vertexW.x, vertexW.y);
                segmentPath4.lineTo(vertexT.x, vertexT.y);
                segmentPath4.close();
                canvas.drawPath(segmentPath4, fillPaint);
                break;
            case 5:
                segmentPath5.moveTo(vertexT.x, vertexT.y);
                segmentPath5.lineTo(vertexY.x, vertexY.y);
                segmentPath5.lineTo(vertexW.x, vertexW.y);
                segmentPath5.close();
                canvas.drawPath(segmentPath5, fillPaint);
                break;
            case 6:
                segmentPath6.moveTo(vertexW.x, vertexW.y);
                segmentPath6.lineTo(vertexV.x, vertexV.y);
                segmentPath6.lineTo(vertexX.x, vertexX.y);
                segmentPath6.close();
                canvas.drawPath(segmentPath6, fillPaint);
                break;
            case 7:
                segmentPath7.moveTo(vertexX.x, vertexX.y);
                segmentPath7.lineTo(vertexW.x, vertexW.y);
                segmentPath7.lineTo(vertexY.x, vertexY.y);
                segmentPath7.close();
                canvas.drawPath(segmentPath7, fillPaint);
                break;
            case 8:
                segmentPath8.moveTo(vertexY.x, vertexY.y);
                segmentPath8.lineTo(vertexX.x, vertexX.y);
                segmentPath8.lineTo(vertexZ.x, vertexZ.y);
                segmentPath8.lineTo(vertexY.x, vertexY.y);
                segmentPath8.close();
                canvas.drawPath(segmentPath8, fillPaint);
                break;
            case 9:
                segmentPath9.moveTo(vertexA.x, vertexA.y);
                segmentPath9.lineTo(vertexD.x, vertexD.y);
                segmentPath9.lineTo(vertexE.x, vertexE.y);
                segmentPath9.close();
                canvas.drawPath(segmentPath9, fillPaint);
                break;
            case 10:
                segmentPath10.moveTo(vertexA.x, vertexA.y);
                segmentPath10.lineTo(vertexC.x, vertexC.y);
                segmentPath10.lineTo(vertexD.x, vertexD.y);
                segmentPath10.close();
                canvas.drawPath(segmentPath10, fillPaint);
                break;
            case 11:
                segmentPath11.moveTo(vertexA.x, vertexA.y);
                segmentPath11.lineTo(vertexB.x, vertexB.y);
                segmentPath11.lineTo(vertexC.x, vertexC.y);
                segmentPath11.close();
                canvas.drawPath(segmentPath11, fillPaint);
                break;
        }
    }

    /**
     * Gets the fill color for the progress spinner
     */
    public int getFillColor() {
        return fillColor;
    }

    /**
     * Set the fill color for the progress spinner
     * @param color The spinner fill color
     */
    public void setFillColor(int color) {
        // fillPaint picks up the new color only when advanceFrame rebuilds it on the next frame.
        fillColor = color;
        invalidate();
        requestLayout();
    }

    /**
     * Called when the spinner visibility state changes
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only VISIBLE restarts; INVISIBLE and GONE both just clear running.
        if (visibility == View.VISIBLE) {
            startAnimation();
        } else {
            // A frame already posted still runs once, then posts no further one.
            running = false;
        }
    }

    /**
     * Called when the view is attached to a window
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts on attach only when visible, matching setVisibility.
        if (getVisibility() == View.VISIBLE) {
            startAnimation();
        }
    }

    /**
     * Called when the view is detached from its window
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the frame chain as hiding does; state is kept until the next start resets it.
        running = false;
    }
}
