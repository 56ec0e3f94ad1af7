/*
 * Groups a required notification manager with a PublishSubject, a lock object and a mutable
 * pending flag, all public so callers can share them; the constructor throws on a null manager.
 */
package io.velsavio.capture.model;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationRelay {

    public final io.reactivex.subjects.PublishSubject<Object> subject = io.reactivex.subjects.PublishSubject.create();

    public final Object lock = new Object();

    public boolean pending;

    public final NotificationManager2 notificationManager;

    public NotificationRelay(final NotificationManager2 notificationManager) {
        Intrinsics.checkParameterIsNotNull(notificationManager, "notificationManager");
        this.notificationManager = notificationManager;
    }
}
