/*
 * Plugs a String-to-InputStream loader into Glide: build hands out a new ImageModelLoader for each
 * call, all sharing the stored Context, and teardown has nothing to release.
 */
package io.velsavio.capture.framework.image;

import android.content.Context;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public final class ImageLoaderFactory implements ModelLoaderFactory<String, InputStream> {
    private final Context context;

    public ImageLoaderFactory(Context context) {
        this.context = context;
    }

    @Override
    public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
        return new ImageModelLoader(context);
    }

    @Override
    public void teardown() {
    }
}
