/*
 * Extends Glide's request builder so the app's option helpers (no transition, bitmap transform,
 * placeholder) chain and keep this type. Each helper replaces requestOptions with an
 * ImageRequestOptions. load() and clone() only narrow the parent's return type. Instances come
 * from ImageRequestManager.as(), which lets the narrowing casts hold.
 */
package io.velsavio.capture.framework.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable {


    /**
     * Package-private, so builders are made within this package, as ImageRequestManager.as() does.
     */
    ImageRequestBuilder(@NotNull Glide glide, @NotNull com.bumptech.glide.RequestManager requestManager, @NotNull Class<TranscodeType> transcodeClass, @NotNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Each option method first turns plain options into ImageRequestOptions, copying them in with
     * applyOptions so earlier settings are kept. The result is stored back into requestOptions.
     */
    @NotNull
    public final ImageRequestBuilder<TranscodeType> disableTransition() {
        if(this.getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions)this.getMutableOptions()).disableTransition();
        } else {
            requestOptions = new ImageRequestOptions().applyOptions(requestOptions).disableTransition();
        }
        return this;
    }

    @NotNull
    public final ImageRequestBuilder<TranscodeType> transform(@NotNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        // Same conversion as disableTransition(); the transformation applies to Bitmap resources.
        if(this.getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions)this.getMutableOptions()).transformBitmap(transformation);
        } else {
            requestOptions = new ImageRequestOptions().applyOptions(requestOptions).transformBitmap(transformation);
        }
        return this;
    }

    @NotNull
    public final ImageRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        // A null drawable is passed on to Glide unchanged.
        if(this.getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions)this.getMutableOptions()).placeholder(drawable);
        } else {
            requestOptions = new ImageRequestOptions().applyOptions(requestOptions).placeholder(drawable);
        }

        return this;
    }

    @NotNull
    public final ImageRequestBuilder<TranscodeType> load(@NotNull String urlString) {
        // super.load() returns this same builder, so the cast holds for builders made by
        // ImageRequestManager.
        return (ImageRequestBuilder<TranscodeType>) super.load(urlString);
    }

    @NotNull
    @Override
    public final ImageRequestBuilder<TranscodeType> clone() {
        // super.clone() keeps the runtime class, so the cast holds; a clone can be changed without
        // touching the original request.
        return (ImageRequestBuilder<TranscodeType>)super.clone();
    }

}
