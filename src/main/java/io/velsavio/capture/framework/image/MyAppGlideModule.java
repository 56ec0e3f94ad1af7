package io.velsavio.capture.framework.image;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.bumptech.glide.e_2;

import org.jetbrains.annotations.NotNull;

import java.io.InputStream;

public final class MyAppGlideModule extends com.bumptech.glide.d.a_2 {

    @Override
    public final void a(@NotNull Context context, @NotNull e_2 glide, @NotNull Registry registry) {
        // Keeps the base setup before the app's loaders are added.
        super.a(context, glide, registry);

        // Adds the app's loaders for String models; capture uris are read by CaptureModelLoader.
        registry.a(String.class, InputStream.class, new ImageLoaderFactory(context))
                .a(String.class, InputStream.class, new CaptureModelLoaderFactory());
    }
}
