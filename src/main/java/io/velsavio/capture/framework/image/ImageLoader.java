/*
 * Entry points for image loading through ImageGlide. load() wraps a Drawable request in
 * ImageRequest, a small chainable builder ended by into(). loadBitmap() wraps a blocking bitmap
 * fetch in an RxJava Single. Both go through ImageRequestManager, so the app's custom request
 * options apply to each.
 */
package io.velsavio.capture.framework.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.velsavio.capture.framework.rx.RxExtensionsKt;

public final class ImageLoader {

    public final static ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    /**
     * The Glide request is built here, but nothing is fetched until into() is called.
     */
    public static final ImageRequest load(@NotNull Context context, @NotNull final String url) {
        return new ImageRequest(context, url);
    }

    @NotNull
    public static final Single<Bitmap> loadBitmap(@NotNull final Context context,@NotNull final String url) {
        // The fetch runs at subscription, not when loadBitmap() is called, and on whatever thread
        // subscribes.
        Single<Bitmap> bitmapAsync = Single.create(new SingleOnSubscribe<Bitmap>() {
            @Override
            public final void subscribe(@NotNull SingleEmitter<Bitmap> it) {
                try {
                    // submit() starts the load and get() blocks until the bitmap arrives; a failed
                    // or interrupted load throws and is sent as the Single's error below.
                    Bitmap future = ImageGlide.getGlide(context).asBitmap().load(url).submit().get();
                    RxExtensionsKt.emitNext(it, future);

                } catch (Exception e) {
                    RxExtensionsKt.emitError(it, e);
                }
            }
        });
        return bitmapAsync;
    }

    @SuppressLint("CheckResult")
    public final static class ImageRequest {

        /**
         * Each option call below changes this shared builder and returns the same ImageRequest, so
         * calls chain.
         */
        public ImageRequestBuilder<Drawable> request;

        public ImageRequest(Context context, final String url) {
            request = ImageGlide.getGlide(context).load(url);
        }

        @NotNull
        public final ImageRequest noTransition() {
            request.disableTransition();
            return this;
        }

        @NotNull
        public final ImageRequest setPlaceholder(@NotNull Drawable value) {
            request.placeholder(value);
            return this;
        }

        /**
         * Starts the load with the options set so far; options set afterwards have no effect on
         * this load.
         */
        public void into(@NotNull ImageView imageView) {
            request.into(imageView);
        }
    }
}
