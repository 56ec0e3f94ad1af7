/*
 * Glide's module for this app. registerComponents() adds loaders for String models producing
 * InputStream ahead of Glide's own. Each prepend puts its loader at the front, so
 * CaptureModelLoaderFactory, added last, is asked first, then ImageLoaderFactory.
 */
package io.velsavio.capture.framework.image;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.bumptech.glide.Glide;

import org.jetbrains.annotations.NotNull;

import java.io.InputStream;

public final class MyAppGlideModule extends com.bumptech.glide.module.AppGlideModule {

    @Override
    public final void registerComponents(@NotNull Context context, @NotNull Glide glide, @NotNull Registry registry) {
        // Keeps the parent's registrations before the app's loaders are added.
        super.registerComponents(context, glide, registry);

        // Adds the app's loaders for String models; capture uris are read by CaptureModelLoader.
        registry.prepend(String.class, InputStream.class, new ImageLoaderFactory(context))
                .prepend(String.class, InputStream.class, new CaptureModelLoaderFactory());
    }
}
