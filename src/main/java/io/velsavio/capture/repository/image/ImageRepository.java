package io.velsavio.capture.repository.image;

import android.net.Uri;

/**
 * Keeps the image the user picked for the profile until the profile presenter takes it. The
 * picker's result arrives while the presenter is stopped, so it waits here for the next start.
 * One instance per profile screen.
 */
public final class ImageRepository {
    private Uri pendingImage;

    public final synchronized void setPendingImage(Uri image) {
        this.pendingImage = image;
    }

    /**
     * Returns the waiting image once; later calls return null until another one is set.
     */
    public final synchronized Uri takePendingImage() {
        Uri image = this.pendingImage;
        this.pendingImage = null;
        return image;
    }
}
