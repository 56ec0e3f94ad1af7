/*
 * Interface with show for one Notification2 and no-argument dismiss and clearAll methods.
 */
package io.velsavio.capture.model;

public interface NotificationManager2 {

    void show(Notification2 n);

    void dismiss();

    void clearAll();
}
