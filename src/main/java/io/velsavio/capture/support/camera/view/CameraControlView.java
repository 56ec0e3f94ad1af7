/*
 * Draws and wires a camera control overlay. The constructor inflates a layout, looks up its
 * buttons and forwards most clicks to an optional listener, while the level and grid buttons flip
 * local flags that onDraw reads. setDisplayRotation is the main driver: it snaps a raw degree
 * value to a quarter turn, swaps between the portrait overlay and the landscape control groups,
 * and animates the controls' rotation. onDraw paints the virtual horizon and the rule-of-thirds
 * grid, and only in landscape. setCaptureMode, setFlashMode and setRecordingStatus adjust button
 * visibility and icons, and the recording status also starts or stops a pulsing indicator.
 */
package io.velsavio.capture.support.camera.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.events.Analytics;
import io.velsavio.capture.events.Event;
import io.velsavio.capture.framework.text.DensityUtils;
import io.velsavio.capture.view.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;


/**
 * The listener may stay null; every click handler that forwards checks for it first, so with no
 * listener a tap does at most its analytics call.
 */
public final class CameraControlView extends FrameLayout {

    /**
     * Main constructor, reached by the shorter ones through the mask constructor. Each child is
     * looked up by id and cast, so the inflated layout must hold every id with the matching view
     * type.
     */
    public CameraControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        linePaint = paint;
        Paint tilt = new Paint(Paint.ANTI_ALIAS_FLAG);
        tilt.setStyle(Paint.Style.STROKE);
        tilt.setStrokeWidth(DensityUtils.dpToPx(1.5F, context));
        tiltPaint = tilt;
        // -1 marks that no quarter turn has been applied yet, so the first setDisplayRotation call
        // always counts as a change and sets visibility and rotation.
        orientation = -1;
        virtualHorizonEnabled = true;
        // Because setCaptureMode and setFlashMode act only on a change, these starting values mean
        // that a call with 1 or 3 leaves the views as the layout inflated them.
        captureMode = 1;
        flashMode = 3;
        LayoutInflater.from(context).inflate(R.layout.view_camera_controls, this, true);

        // FrameLayout skips onDraw by default; without this the horizon and grid would never be
        // painted.
        setWillNotDraw(false);
        // The 4dp gap between the two radii is the length of each horizon tick mark.
        innerRadius = DensityUtils.dpToPx(56.0F, context);
        outerRadius = DensityUtils.dpToPx(60.0F, context);

        View v = findViewById(R.id.velsavio_camera_group_configuration);
        configurationGroup = v;

        View v2 = findViewById(R.id.velsavio_camera_group_controls);
        controlsGroup = v2;

        View v3 = findViewById(R.id.velsavio_camera_overlay);
        overlay = v3;

        View v4 = findViewById(R.id.velsavio_camera_recording_indicator);
        ImageView temp = (ImageView) v4;
        recordingIndicator = temp;

        View v10 = findViewById(R.id.velsavio_camera_recording_time);
        TextView tempTime = (TextView) v10;
        recordingTime = tempTime;
        // maxVideoLengthSeconds is still 0 here, so the label starts as formatElapsedTime(0),
        // "00:00", until setMaxVideoLengthSeconds replaces it.
        updateRecordingTime(maxVideoLengthSeconds);

        View v5 = findViewById(R.id.velsavio_camera_action_flash_mode);
        temp = (ImageView) v5;
        flashButton = temp;

        // Logs the tap, then leaves the mode change to the listener; the icon changes only when
        // setFlashMode is later called with a different value.
        flashButton.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                Analytics.track((Event) new ActionEvent("CAMERA_CLICK_FLASH"));
                OnCameraControlViewListener onCameraControlViewListener = getOnCameraControlViewListener();
                if (onCameraControlViewListener != null) {
                    onCameraControlViewListener.onFlashClick();
                }
            }
        });

        View v6 = findViewById(R.id.velsavio_camera_action_virtual_horizon);
        ImageView tempHorizon = (ImageView) v6;
        virtualHorizonButton = tempHorizon;

        // The level and grid toggles are handled here, not by the listener: they flip a flag, and
        // the setter's postInvalidate makes onDraw pick it up.
        tempHorizon.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                Analytics.track((Event) new ActionEvent("CAMERA_CLICK_LEVEL"));
                setVirtualHorizonEnabled$mobile_iocRelease(!getVirtualHorizonEnabled$mobile_iocRelease());
            }
        });

        final View v7 = findViewById(R.id.velsavio_camera_action_grid);
        tempHorizon = (ImageView) v7;
        gridButton = tempHorizon;

        tempHorizon.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                Analytics.track((Event) new ActionEvent("CAMERA_CLICK_GUIDES"));
                setGridEnabled$mobile_iocRelease(!getGridEnabled$mobile_iocRelease());
            }
        });

        View v8 = findViewById(R.id.velsavio_camera_action_ev_comp);
        evCompButton = (ImageView) v8;
        // Hidden from the start and given no click handler, yet it is still rotated with the other
        // controls.
        evCompButton.setVisibility(View.GONE);

        View v9 = findViewById(R.id.velsavio_camera_action_switch_camera);
        tempHorizon = (ImageView) v9;
        switchCameraButton = tempHorizon;

        tempHorizon.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                Analytics.track((Event) new ActionEvent("CAMERA_TOGGLE_FRONT_BACK"));
                OnCameraControlViewListener onCameraControlViewListener = getOnCameraControlViewListener();
                if (onCameraControlViewListener != null) {
                    onCameraControlViewListener.onSwitchCamera();
                }
            }
        });

        View v11 = findViewById(R.id.velsavio_camera_action_capture_picture);
        tempHorizon = (ImageView) v11;
        capturePictureButton = tempHorizon;

        // Picture, video, upload and shutter taps forward straight to the listener, with no
        // analytics call.
        tempHorizon.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                OnCameraControlViewListener onCameraControlViewListener = getOnCameraControlViewListener();
                if (onCameraControlViewListener != null) {
                    onCameraControlViewListener.onCapturePicture();
                }
            }
        });

        View v12 = findViewById(R.id.velsavio_camera_action_capture_video);
        tempHorizon = (ImageView) v12;
        captureVideoButton = tempHorizon;

        tempHorizon.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                OnCameraControlViewListener onCameraControlViewListener = getOnCameraControlViewListener();
                if (onCameraControlViewListener != null) {
                    onCameraControlViewListener.onCaptureVideo();
                }
            }
        });

        View v13 = findViewById(R.id.velsavio_camera_action_upload);
        tempHorizon = (ImageView) v13;
        uploadButton = tempHorizon;

        // This button and the overlay upload button below both end in the same onUpload callback.
        tempHorizon.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                OnCameraControlViewListener onCameraControlViewListener = getOnCameraControlViewListener();
                if (onCameraControlViewListener != null) {
                    onCameraControlViewListener.onUpload();
                }
            }
        });

        View v14 = findViewById(R.id.velsavio_camera_action_overlay_upload);
        tempHorizon = (ImageView) v14;
        overlayUploadButton = tempHorizon;

        tempHorizon.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                OnCameraControlViewListener onCameraControlViewListener = getOnCameraControlViewListener();
                if (onCameraControlViewListener != null) {
                    onCameraControlViewListener.onUpload();
                }
            }
        });

        View v15 = findViewById(R.id.velsavio_camera_action_shutter_trigger);
        tempHorizon = (ImageView) v15;
        shutterTriggerButton = tempHorizon;

        tempHorizon.setOnClickListener(new OnClickListener() {
            public final void onClick(View it) {
                OnCameraControlViewListener onCameraControlViewListener = getOnCameraControlViewListener();
                if (onCameraControlViewListener != null) {
                    onCameraControlViewListener.onShutterClick();
                }
            }
        });

        // pulsing recording indicator
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.5F);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.5F);
        // With only an end value given, each cycle scales the indicator from its current scale
        // down to half; REVERSE with an endless repeat (-1) bounces it back, so one pulse in and
        // out takes 1000 ms. It runs only between setRecordingStatus(true) and
        // setRecordingStatus(false).
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(recordingIndicator, new PropertyValuesHolder[]{scaleX, scaleY});
        animator.setDuration(500);
        TimeInterpolator t = (TimeInterpolator) new android.support.v4.view.animation.FastOutSlowInInterpolator();
        animator.setInterpolator(t);
        animator.setRepeatCount(-1);
        animator.setRepeatMode(ValueAnimator.REVERSE);

        recordingAnimator = animator;
    }

    public final int getDisplayRotation() {
        return displayRotation;
    }

    /**
     * The raw value is stored for onDraw's tilt even when the snapped quarter turn stays the same,
     * and postInvalidate at the end redraws on every call. Examples: 100 snaps to 90, 200 to 180,
     * 300 to 270.
     */
    public final void setDisplayRotation(int displayRotation) {
        int newOrientation = 0;
        this.displayRotation = displayRotation;
        displayRotation = this.displayRotation;
        // snap the rotation in degrees to the nearest quarter turn
        if (displayRotation >= 315 || displayRotation < 45) {
            // This band wraps around zero: both 320 and 30 land here, and so does any negative
            // value.
            newOrientation = 0;
        } else {
            if (displayRotation >= 45 && displayRotation <= 134) {
                newOrientation = 90;
            } else {
                if (displayRotation >= 135 && displayRotation <= 224) {
                    newOrientation = 180;
                } else {
                    if (displayRotation >= 225 && displayRotation <= 314) {
                        newOrientation = 270;
                    } else {
                        throw new IllegalArgumentException("Invalid orientation: ".concat(String.valueOf(displayRotation)));
                    }
                }
            }
        }
        // Only a change of quarter turn switches visibility and starts an animation, so small
        // wobbles inside one quadrant just redraw.
        if (orientation != newOrientation) {
            int previousOrientation = orientation;
            orientation = newOrientation;
            // 0 and 180 are portrait, where the overlay replaces both control groups and the
            // recording views. 90 and 270 bring the groups back, and the recording views only when
            // captureMode is 1.
            switch (newOrientation) {
                case 0:
                case 180:
                    configurationGroup.setVisibility(View.GONE);
                    controlsGroup.setVisibility(View.GONE);
                    overlay.setVisibility(View.VISIBLE);
                    recordingIndicator.setVisibility(View.GONE);
                    recordingTime.setVisibility(View.GONE);
                    break;
                default:
                    configurationGroup.setVisibility(View.VISIBLE);
                    controlsGroup.setVisibility(View.VISIBLE);
                    overlay.setVisibility(View.GONE);
                    if (captureMode == 1) {
                        recordingIndicator.setVisibility(View.VISIBLE);
                        recordingTime.setVisibility(View.VISIBLE);
                    }
            }
            // animate from the previous orientation; -1 means none has been set yet
            float rotationTime = orientationToRotation(previousOrientation == -1 ? 270 : previousOrientation);
            float rotationTo = orientationToRotation(newOrientation);
            // The set covers the recording time label and eight buttons; the overlay upload and
            // shutter trigger buttons are not part of it.
            List<Animator> animations = new ArrayList();
            ObjectAnimator temp = ObjectAnimator.ofFloat(recordingTime, "rotation", new float[]{rotationTime, rotationTo});
            animations.add(temp);
            temp = ObjectAnimator.ofFloat(flashButton, "rotation", new float[]{rotationTime, rotationTo});
            animations.add(temp);
            temp = ObjectAnimator.ofFloat(virtualHorizonButton, "rotation", new float[]{rotationTime, rotationTo});
            animations.add(temp);
            temp = ObjectAnimator.ofFloat(gridButton, "rotation", new float[]{rotationTime, rotationTo});
            animations.add(temp);
            temp = ObjectAnimator.ofFloat(evCompButton, "rotation", new float[]{rotationTime, rotationTo});
            animations.add(temp);
            temp = ObjectAnimator.ofFloat(switchCameraButton, "rotation", new float[]{rotationTime, rotationTo});
            animations.add(temp);
            temp = ObjectAnimator.ofFloat(capturePictureButton, "rotation", new float[]{rotationTime, rotationTo});
            animations.add(temp);
            temp = ObjectAnimator.ofFloat(captureVideoButton, "rotation", new float[]{rotationTime, rotationTo});
            animations.add(temp);
            temp = ObjectAnimator.ofFloat(uploadButton, "rotation", new float[]{rotationTime, rotationTo});
            animations.add(temp);
            // playTogether runs every rotation in parallel, so the controls turn in step.
            AnimatorSet set = new AnimatorSet();
            set.playTogether((Collection) animations);
            set.start();
        }
        postInvalidate();
    }

    public final boolean getGridEnabled$mobile_iocRelease() {
        return gridEnabled;
    }

    /**
     * postInvalidate shows the change on the next frame and, unlike invalidate, may be called off
     * the UI thread.
     */
    public final void setGridEnabled$mobile_iocRelease(boolean gridEnabled) {
        this.gridEnabled = gridEnabled;
        postInvalidate();
    }

    public final long getMaxVideoLengthSeconds() {
        return maxVideoLengthSeconds;
    }

    /**
     * Also rewrites the label so the shown time becomes the limit; for example, 90 shows "01:30".
     */
    public final void setMaxVideoLengthSeconds(long maxVideoLengthSeconds) {
        this.maxVideoLengthSeconds = maxVideoLengthSeconds;
        updateRecordingTime(this.maxVideoLengthSeconds);
    }

    public final boolean getVirtualHorizonEnabled$mobile_iocRelease() {
        return virtualHorizonEnabled;
    }

    public final void setVirtualHorizonEnabled$mobile_iocRelease(boolean virtualHorizonEnabled) {
        this.virtualHorizonEnabled = virtualHorizonEnabled;
        postInvalidate();
    }

    public final int getCaptureMode() {
        return captureMode;
    }

    /**
     * Mode 0 shows the video capture button and hides the recording views; any other value shows
     * the picture button and the recording views. INVISIBLE, not GONE, keeps the hidden capture
     * button's space in the layout.
     */
    public final void setCaptureMode(int value) {
        if (captureMode != value) {
            captureMode = value;
            if (captureMode == 0) {
                capturePictureButton.setVisibility(View.INVISIBLE);
                captureVideoButton.setVisibility(View.VISIBLE);
                recordingIndicator.setVisibility(View.GONE);
                recordingTime.setVisibility(View.GONE);
            } else {
                capturePictureButton.setVisibility(View.VISIBLE);
                captureVideoButton.setVisibility(View.INVISIBLE);
                recordingIndicator.setVisibility(View.VISIBLE);
                recordingTime.setVisibility(View.VISIBLE);
            }
        }
    }

    public final int getFlashMode() {
        return flashMode;
    }

    /**
     * -1 hides the button, and 0 to 3 show it with a matching icon. Any other value throws
     * IllegalStateException, by which time flashMode already holds that value.
     */
    public final void setFlashMode(int value) {
        if (flashMode != value) {
            flashMode = value;
            switch (flashMode) {
                case -1:
                    ViewUtils.setHidden((View) flashButton, true);
                    break;
                case 0:
                    ViewUtils.setHidden((View) flashButton, false);
                    flashButton.setImageResource(R.drawable.ic_camera_action_flash_off);
                    break;
                case 1:
                    ViewUtils.setHidden((View) flashButton, false);
                    flashButton.setImageResource(R.drawable.ic_camera_action_flash_on);
                    break;
                case 2:
                    ViewUtils.setHidden((View) flashButton, false);
                    flashButton.setImageResource(R.drawable.ic_camera_action_flash_torch);
                    break;
                case 3:
                    ViewUtils.setHidden((View) flashButton, false);
                    flashButton.setImageResource(R.drawable.ic_camera_action_flash_auto);
                    break;
                default:
                    throw new IllegalStateException("Invalid flash mode");
            }
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Portrait, and -1 before any rotation has been set, draw nothing beyond the children.
        boolean landscape = orientation == 90 || orientation == 270;
        if (landscape) {
            if (virtualHorizonEnabled) {
                // -1 is opaque white as an ARGB int.
                linePaint.setColor(-1);
                Paint paint = linePaint;
                Context context = getContext();
                paint.setStrokeWidth(DensityUtils.dpToPx(1.0F, context));
                float f = (float) 2;
                float centerX = ((float) getWidth()) / f;
                float centerY = ((float) getHeight()) / f;
                // tick marks between the inner and the outer radius
                for (Double value : HORIZON_TICK_ANGLES) {
                    // Angles are in radians and canvas y grows downward, so positive angles tick
                    // below the horizontal. The table gives three ticks on each side of 0 and of
                    // 180 degrees, in 5-degree steps.
                    double startX = ((double) centerX) + (Math.cos(value) * ((double) innerRadius));
                    double startY = ((double) centerY) + (Math.sin(value) * ((double) innerRadius));
                    double stopX = ((double) centerX) + (Math.cos(value) * ((double) outerRadius));
                    double stopY = ((double) centerY) + (Math.sin(value) * ((double) outerRadius));
                    canvas.drawLine((float) startX, (float) startY, (float) stopX, (float) stopY, linePaint);
                }
                // A fixed horizontal reference line through the center, spanning the outer
                // diameter.
                canvas.drawLine(centerX - outerRadius, centerY, centerX + outerRadius, centerY, linePaint);
                float f3 = (float) 2;
                RectF ovalRect = new RectF(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
                // f3 is 2, so each arc starts at -16 degrees and sweeps 32: -16 to 16 on the
                // right, 164 to 196 on the left, just past the outermost 15-degree ticks.
                float halfArc = f3 * -8.0f;
                float arc = f3 * 16.0f;
                canvas.drawArc(ovalRect, halfArc, arc, false, linePaint);
                canvas.drawArc(ovalRect, 180.0f + halfArc, arc, false, linePaint);
                // tilt of the device, clamped to +/- 15 degrees
                double tiltAngle = Math.max(Math.min(15.0d, 90.0d - ((double) displayRotation) + (orientation == 270 ? 180 : 0)), -15.0d);
                // The tilt line passes through the center at the tilt angle and is twice
                // outerRadius long, so at 0 it lies on the reference line.
                double startX = ((double) centerX) - (Math.cos(Math.toRadians(tiltAngle)) * ((double) outerRadius));
                double stopX = ((double) centerX) + (Math.cos(Math.toRadians(tiltAngle)) * ((double) outerRadius));
                double startY = ((double) centerY) - (Math.sin(Math.toRadians(tiltAngle)) * ((double) outerRadius));
                double stopY = ((double) centerY) + (Math.sin(Math.toRadians(tiltAngle)) * ((double) outerRadius));
                // Under 2.5 degrees is green and under 5 is yellow. Because of the clamp, red
                // covers 5 to 15 degrees.
                if (Math.abs(tiltAngle) < 2.5d) {
                    tiltPaint.setColor(Color.GREEN);
                } else if (Math.abs(tiltAngle) < 5.0d) {
                    tiltPaint.setColor(Color.YELLOW);
                } else {
                    tiltPaint.setColor(Color.RED);
                }
                canvas.drawLine((float) startX, (float) startY, (float) stopX, (float) stopY, tiltPaint);
            }
            if (gridEnabled) {
                // Alpha 128 is about half-opaque white, lighter than the horizon lines.
                linePaint.setColor(Color.argb(128, 255, 255, 255));
                Paint paint2 = linePaint;
                Context context2 = getContext();
                paint2.setStrokeWidth(DensityUtils.dpToPx(1.0F, context2));
                // Rule of thirds: i = 1 and 2 place lines at one and two thirds, so a height of
                // 900 gives lines at y = 300 and 600.
                float cellWidth = ((float) getWidth()) / 3.0f;
                float cellHeight = ((float) getHeight()) / 3.0f;
                float width = (float) getWidth();
                float height = (float) getHeight();
                // draw horizontal lines
                for (int i = 1; i < 3; i++) {
                    float y = ((float) i) * cellHeight;
                    canvas.drawLine(0.0f, y, width, y, linePaint);
                }
                // draw vertical lines
                for (int i = 1; i < 3; i++) {
                    float x = ((float) i) * cellWidth;
                    canvas.drawLine(x, 0.0f, x, height, linePaint);
                }
            }
        }
    }

    /**
     * When recording starts, cancel stops any cycle in progress before start begins a fresh one,
     * and the switch, flash, picture and upload buttons are removed.
     */
    public final void setRecordingStatus(boolean recording) {
        if (recording) {
            if (recordingAnimator.isRunning()) {
                recordingAnimator.cancel();
            }
            switchCameraButton.setVisibility(View.GONE);
            flashButton.setVisibility(View.GONE);
            capturePictureButton.setVisibility(View.GONE);
            uploadButton.setVisibility(View.GONE);
            recordingAnimator.start();
        } else {
            // end() jumps to the final value, and setCurrentPlayTime(0) then puts the scale back
            // at the start of the cycle, so the indicator is not left half-size.
            recordingAnimator.end();
            recordingAnimator.setCurrentPlayTime(0);
            switchCameraButton.setVisibility(View.VISIBLE);
            // Flash returns only if the mode is not -1, matching the hidden case of setFlashMode.
            ViewUtils.setHidden((View) flashButton, flashMode == -1);
            capturePictureButton.setVisibility(View.VISIBLE);
            uploadButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The time is in seconds; formatElapsedTime gives MM:SS below an hour and H:MM:SS above it, so
     * 3725 shows "1:02:05".
     */
    public final void updateRecordingTime(long time) {
        recordingTime.setText(DateUtils.formatElapsedTime(time));
    }

    /**
     * Maps a snapped quarter turn to a view rotation: each 90-degree step subtracts 90, with 270
     * wrapping to 0. Any other value, including -1, throws, which is why setDisplayRotation swaps
     * -1 for 270 first.
     */
    private static float orientationToRotation(int orientation) {
        float f = 0.0f;
        switch (orientation) {
            case 0:
                f = -90.0f;
                break;
            case 90:
                return -180.0f;
            case 180:
                return -270.0f;
            case 270:
                return 0.0f;
            default:
                throw new IllegalArgumentException("Invalid orientation: ".concat(String.valueOf(orientation)));
        }
        return f;
    }

    public final OnCameraControlViewListener getOnCameraControlViewListener() {
        return onCameraControlViewListener;
    }

    /**
     * Passing null stops forwarding; the click handlers check for null on every tap.
     */
    public final void setOnCameraControlViewListener(OnCameraControlViewListener onCameraControlViewListener) {
        this.onCameraControlViewListener = onCameraControlViewListener;
    }

    public CameraControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public CameraControlView(Context context) {
        this(context, null, 0, 6, null);
    }

    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Tick angles in radians, filled once by the static initializer.
     */
    private static final Double[] HORIZON_TICK_ANGLES;
    private OnCameraControlViewListener onCameraControlViewListener;
    /**
     * The last raw degree value passed in; orientation holds its snapped quarter turn, or -1.
     */
    private int displayRotation;
    private boolean gridEnabled;
    private long maxVideoLengthSeconds;
    private boolean virtualHorizonEnabled;
    private final View overlay;
    private final ImageView recordingIndicator;
    private final TextView recordingTime;
    private final ObjectAnimator recordingAnimator;
    private View controlsGroup;
    private View configurationGroup;
    private final ImageView flashButton;
    private final ImageView virtualHorizonButton;
    private final ImageView gridButton;
    private final ImageView evCompButton;
    private final ImageView switchCameraButton;
    private final ImageView capturePictureButton;
    private final ImageView captureVideoButton;
    private final ImageView uploadButton;
    private final ImageView overlayUploadButton;
    private final ImageView shutterTriggerButton;
    /**
     * 0 selects video capture; any other value selects picture capture with the recording views.
     */
    private int captureMode;
    /**
     * -1 hidden, then 0 off, 1 on, 2 torch and 3 auto, going by the icons set in setFlashMode.
     */
    private int flashMode;
    private int orientation;
    private final Paint linePaint;
    private final Paint tiltPaint;
    private final float innerRadius;
    private final float outerRadius;

    // Bits in defaultsMask select the default value for the attribute set (2) and the style (4)
    public CameraControlView(Context context, AttributeSet attributeSet, int defStyle, int defaultsMask, Object marker) {
        // Example: mask 6 drops both values and calls (context, null, 0); the marker argument is
        // never read.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyle);
    }

    static {
        // Twelve angles: ±5, ±10 and ±15 degrees around the right side, and 165 to 195 around the
        // left.
        HORIZON_TICK_ANGLES = new Double[]{Math.toRadians(5.0), Math.toRadians(-5.0), Math.toRadians(10.0), Math.toRadians(-10.0), Math.toRadians(15.0), Math.toRadians(-15.0), Math.toRadians(165.0), Math.toRadians(170.0), Math.toRadians(175.0), Math.toRadians(185.0), Math.toRadians(190.0), Math.toRadians(195.0)};
    }

    /**
     * Holds no members; the byte constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte by) {
            this();
        }
    }
    /**
     * Each callback is fired from a button click set up in the constructor; onUpload serves both
     * upload buttons.
     */
    public interface OnCameraControlViewListener {
        void onFlashClick();

        void onShutterClick();

        void onSwitchCamera();

        void onCapturePicture();

        void onCaptureVideo();

        void onUpload();
    }
}
