package io.velsavio.capture.support.camera;

/**
 * What a file in the capture storage holds: a still picture (CAPTURE) or a video (RECORDING).
 * The int constants are the media types that MediaTypeKt and CameraFileStorage report; they start
 * at 1, so "type - 1" indexes the switch tables in FacingMap and CameraModeIndex.
 */
public enum CaptureResult {
    CAPTURE,
    RECORDING;

    public static final int IMAGE = 1;
    public static final int VIDEO = 2;

    // Switch table names for the same two media types: the image branch, then the video branch
    public static final int SECOND = IMAGE;
    public static final int FIRST = VIDEO;

    // The preview marks every item whose type differs from this one, i.e. the videos
    public static final int DEFAULT_MEDIA_TYPE = IMAGE;
}
