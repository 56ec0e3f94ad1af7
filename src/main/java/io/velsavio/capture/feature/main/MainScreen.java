package io.velsavio.capture.feature.main;

/**
 * The tab MainActivity opens with when started through newIntent. DASHBOARD is the project list,
 * INBOX the message threads, CLIPS the user's uploads.
 */
public enum MainScreen {
    DASHBOARD,
    INBOX,
    CLIPS
}
