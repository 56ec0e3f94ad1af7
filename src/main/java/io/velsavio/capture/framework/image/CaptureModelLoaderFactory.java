package io.velsavio.capture.framework.image;

import com.bumptech.glide.load.b.n;
import com.bumptech.glide.load.b.o;
import com.bumptech.glide.load.b.r;

import org.jetbrains.annotations.NotNull;

import java.io.InputStream;

public final class CaptureModelLoaderFactory implements o<String, InputStream> {

    @NotNull
    @Override
    public final n<String, InputStream> a(@NotNull r multiFactory) {
        // Returns a new loader each time; the loader keeps no state.
        return new CaptureModelLoader();
    }
}
