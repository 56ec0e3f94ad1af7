/*
 * States VideoPlayer reports through onStateChanged; ERROR comes from player errors, the others
 * from state changes.
 */
package io.velsavio.capture.framework.player;

public enum PlaybackState {
    BUFFERING, READY, IDLE, ERROR
}
