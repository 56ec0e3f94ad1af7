/*
 * A Glide RequestManager that builds ImageRequestBuilder for every resource class and stores its
 * default options as ImageRequestOptions. asBitmap() and load() only narrow the parent's return
 * types. This relies on as() having created the builder.
 */
package io.velsavio.capture.framework.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import org.jetbrains.annotations.NotNull;

public final class ImageRequestManager extends com.bumptech.glide.RequestManager {

    // Hands out ImageRequestBuilder so requests use ImageRequestOptions.
    @NotNull
    @Override
    public final com.bumptech.glide.RequestBuilder as(@NotNull Class resourceClass) {
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    public ImageRequestManager(@NotNull Glide glide, @NotNull com.bumptech.glide.manager.Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, @NotNull Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @NotNull
    public final ImageRequestBuilder<Bitmap> asBitmap() {
        // super.asBitmap() goes through as(), so the builder is an ImageRequestBuilder.
        return (ImageRequestBuilder) super.asBitmap();
    }

    @NotNull
    public final ImageRequestBuilder<Drawable> load(@NotNull String urlString) {
        return (ImageRequestBuilder<Drawable>) super.load(urlString);
    }

    @Override
    protected final void setRequestOptions(@NotNull final com.bumptech.glide.request.RequestOptions options) {
        // Options of the custom type are kept. Any others are copied into a new
        // ImageRequestOptions, so builders start from options that ImageRequestBuilder can change
        // without converting them first.
        if(options instanceof ImageRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new ImageRequestOptions().applyOptions(options));
        }
    }
}
