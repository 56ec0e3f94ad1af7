package io.velsavio.capture.framework.image;

import com.bumptech.glide.load.b.n;

import org.jetbrains.annotations.NotNull;

public final class CaptureModelLoader implements n {

    // Only capture uris are handled here.
    @Override
    public final boolean a(@NotNull Object model) {
        // The cast relies on this loader being registered only for String models.
        String img = (String) model;
        return kotlin.k.f.a(img, "capture");
    }


    @Override
    public final n.a_2 a(@NotNull Object model, int width, int height, @NotNull com.bumptech.glide.load.h options) {
        String img = (String) model;

        // The model and the fetcher receive the same uri string.
        return new n.a_2(new com.bumptech.glide.g.b_2(img), new CaptureImageFetcher(img));
    }
}
