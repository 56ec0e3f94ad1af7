/*
 * A TextureView that hands the camera code a Surface to draw into, sizes its buffer and keeps the
 * frames upright for the display orientation. Once the texture becomes available it applies the
 * transform and calls the registered callback; a callback set later misses that call and must
 * check isSurfaceReady. When the texture is destroyed the cached Surface is dropped, and
 * getSurface builds a new one.
 */
package io.velsavio.capture.support.camera.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * The TextureView the camera draws its preview into. The camera implementations are told through
 * SurfaceCallback when the surface can be used.
 */
public final class CameraPreviewSurfaceView extends TextureView {

    public interface SurfaceCallback {
        void onSurfaceReady();
    }

    private SurfaceCallback callback;
    private Surface surface;
    private int displayOrientation;

    public CameraPreviewSurfaceView(Context context) {
        this(context, null);
    }

    public CameraPreviewSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                configureTransform();
                if (callback != null) {
                    callback.onSurfaceReady();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                configureTransform();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                surface = null;
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
    }

    public void setCallback(SurfaceCallback callback) {
        this.callback = callback;
    }

    public boolean isSurfaceReady() {
        // getSurfaceTexture() stays null until the texture is available, which makes it the
        // readiness test.
        return getSurfaceTexture() != null;
    }

    public boolean isTextureView() {
        return true;
    }

    /**
     * The Surface over the current texture. A released one is replaced by a new one.
     */
    public Surface getSurface() {
        if (surface == null || !surface.isValid()) {
            // The texture must be available here, since a Surface cannot be built over a null
            // SurfaceTexture.
            surface = new Surface(getSurfaceTexture());
        }
        return surface;
    }

    public void setPreviewSize(int width, int height) {
        // Has the same precondition as getSurface: the texture must already exist.
        getSurfaceTexture().setDefaultBufferSize(width, height);
    }

    public void setDisplayOrientation(int displayOrientation) {
        this.displayOrientation = displayOrientation;
        configureTransform();
    }

    /**
     * With the display turned by 90 or 270 degrees the camera frames are turned back so that they
     * stay upright in the view.
     */
    private void configureTransform() {
        Matrix matrix = new Matrix();
        // True for 90 and 270, the angles that swap the frame's width and height.
        if (displayOrientation % 180 == 90) {
            float width = getWidth();
            float height = getHeight();
            // Maps the corners top-left, top-right, bottom-left, bottom-right. For 90, (0,0) goes
            // to (0,h) and (w,0) goes to (0,0), turning the frame a quarter counterclockwise while
            // stretching it over the w×h view; 270 mirrors this clockwise.
            matrix.setPolyToPoly(
                    new float[]{0.f, 0.f, width, 0.f, 0.f, height, width, height}, 0,
                    displayOrientation == 90
                            ? new float[]{0.f, height, 0.f, 0.f, width, height, width, 0.f}
                            : new float[]{width, 0.f, width, height, 0.f, 0.f, 0.f, height}, 0,
                    4);
        } else if (displayOrientation == 180) {
            // Turns the frame about the view's centre.
            matrix.postRotate(180, getWidth() / 2, getHeight() / 2);
        }
        // For 0, or any other value, the identity matrix is set, which undoes an earlier rotation.
        setTransform(matrix);
    }
}
