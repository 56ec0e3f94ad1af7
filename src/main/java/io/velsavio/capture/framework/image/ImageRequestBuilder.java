package io.velsavio.capture.framework.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.e_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageRequestBuilder<TranscodeType> extends com.bumptech.glide.j<TranscodeType> implements Cloneable {


    ImageRequestBuilder(@NotNull e_2 glide, @NotNull com.bumptech.glide.k requestManager, @NotNull Class<TranscodeType> transcodeClass, @NotNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Each option method first turns plain options into ImageRequestOptions, copying them in with
     * applyOptions so earlier settings are kept. The result is stored back into b.
     */
    @NotNull
    public final ImageRequestBuilder<TranscodeType> disableTransition() {
        if(this.a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions)this.a()).disableTransition();
        } else {
            b = new ImageRequestOptions().applyOptions(b).disableTransition();
        }
        return this;
    }

    @NotNull
    public final ImageRequestBuilder<TranscodeType> transform(@NotNull com.bumptech.glide.load.k<Bitmap> transformation) {
        if(this.a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions)this.a()).transformBitmap(transformation);
        } else {
            b = new ImageRequestOptions().applyOptions(b).transformBitmap(transformation);
        }
        return this;
    }

    @NotNull
    public final ImageRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        if(this.a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions)this.a()).placeholder(drawable);
        } else {
            b = new ImageRequestOptions().applyOptions(b).placeholder(drawable);
        }

        return this;
    }

    @NotNull
    public final ImageRequestBuilder<TranscodeType> load(@NotNull String urlString) {
        // The cast holds because ImageRequestManager creates every builder as an
        // ImageRequestBuilder.
        return (ImageRequestBuilder<TranscodeType>) super.a(urlString);
    }

    @NotNull
    @Override
    public final com.bumptech.glide.j a(@NotNull final String urlString) {
        return this.load(urlString);
    }

    @NotNull
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (ImageRequestBuilder)super.b();
    }

}
