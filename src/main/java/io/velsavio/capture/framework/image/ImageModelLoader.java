/*
 * Tells Glide which String models it can load and how. Only non-empty strings whose Uri resolves
 * to a CAPTURE result are accepted, and each accepted model is fetched by a UriImageFetcher.
 */
package io.velsavio.capture.framework.image;

import android.content.Context;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

import io.velsavio.capture.framework.text.StringUtils;
import io.velsavio.capture.support.camera.CameraFileStorage;
import io.velsavio.capture.support.camera.CaptureResult;

public final class ImageModelLoader implements ModelLoader<String, InputStream> {

    private final Context context;

    public ImageModelLoader(Context context) {
        this.context = context;
    }

    @Override
    public LoadData<InputStream> buildLoadData(String model, int width, int height, Options options) {
        // The cache key is the model string itself, so two different strings that point at the
        // same file are cached separately.
        return new LoadData<>(new ObjectKey(model), new UriImageFetcher(context, model));
    }

    @Override
    public boolean handles(String model) {
        return model.length() > 0
                && CameraFileStorage.resolveCaptureResult(context, StringUtils.toUri(model)) == CaptureResult.CAPTURE;
    }
}
