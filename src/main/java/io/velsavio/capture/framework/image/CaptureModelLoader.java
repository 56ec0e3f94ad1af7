/*
 * Routes string models that begin with "capture" (case-sensitive) to CaptureImageFetcher. The
 * string itself becomes the cache key.
 */
package io.velsavio.capture.framework.image;

import com.bumptech.glide.load.model.ModelLoader;

import org.jetbrains.annotations.NotNull;

public final class CaptureModelLoader implements ModelLoader {

    // Only capture uris are handled here.
    @Override
    public final boolean handles(@NotNull Object model) {
        // Models are cast to String, so this loader only works where String models are registered,
        // as the factory declares.
        String img = (String) model;
        return kotlin.text.StringsKt.startsWith(img, "capture", false);
    }


    @Override
    public final ModelLoader.LoadData buildLoadData(@NotNull Object model, int width, int height, @NotNull com.bumptech.glide.load.Options options) {
        String img = (String) model;

        // ObjectKey compares by the string, so equal uris share a cache entry.
        return new ModelLoader.LoadData(new com.bumptech.glide.signature.ObjectKey(img), new CaptureImageFetcher(img));
    }
}
