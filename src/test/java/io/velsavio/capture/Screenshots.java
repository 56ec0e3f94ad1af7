/*
 * Renders an activity's decor view into an ARGB_8888 bitmap, saves it as a lossless PNG and counts
 * the distinct pixel values in it. A screen filled with a single colour gives 1.
 */
package io.velsavio.capture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

/** Draws the decor view into a bitmap, writes a PNG, returns the number of distinct colours. */
final class Screenshots {
    private Screenshots() {}

    static int write(Activity activity, File out) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int w = decor.getWidth();
        int h = decor.getHeight();
        // createBitmap rejects a zero size; failing here reports the unlaid-out view and its size
        // instead.
        if (w == 0 || h == 0) {
            throw new IllegalStateException("decor view not laid out: " + w + "x" + h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The mkdirs result is ignored; if the directory already exists, nothing changes.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Set<Integer> colours = new HashSet<>();
        // Each distinct ARGB int counts once, so anti-aliased edges add extra colours.
        for (int p : pixels) {
            colours.add(p);
        }
        return colours.size();
    }
}
