/*
 * Gives Glide a loader for String models that produce InputStream. build() ignores the
 * multi-factory and returns a new CaptureModelLoader each time.
 */
package io.velsavio.capture.framework.image;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import org.jetbrains.annotations.NotNull;

import java.io.InputStream;

public final class CaptureModelLoaderFactory implements ModelLoaderFactory<String, InputStream> {

    @NotNull
    @Override
    public final ModelLoader<String, InputStream> build(@NotNull MultiModelLoaderFactory multiFactory) {
        return new CaptureModelLoader();
    }

    /**
     * No shared state is held, so there is nothing to free.
     */
    @Override
    public final void teardown() {
    }
}
