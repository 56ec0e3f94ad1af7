/*
 * Shows one image attachment page in the pager. It inflates the page layout, loads the item's
 * preview URL into the image view without a transition, and opens GalleryActivity with the same
 * item when the page is tapped. The item is read lazily from the fragment arguments under
 * "extra_image", the key AttachmentPagerAdapter writes, so the arguments must be set before
 * onCreateView runs. With no arguments, the first read throws a NullPointerException.
 */
package io.velsavio.capture.feature.projectintro.attachments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.model.ImageMediaItem;
import io.velsavio.capture.feature.gallery.GalleryActivity;
import io.velsavio.capture.framework.image.ImageLoader;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ImageAttachmentFragment extends Fragment {
    public static final Companion Companion = new Companion();

    private HashMap viewCache;

    public ImageAttachmentFragment() {
    }

    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");

        // attachToRoot is false because the pager, not the inflater, adds the page to its
        // container.
        final View view = inflater.inflate(R.layout.item_image_project_attachment, container, false);

        ImageLoader imageLoader = ImageLoader.INSTANCE;
        Intrinsics.checkExpressionValueIsNotNull(view, "view");

        Intrinsics.checkExpressionValueIsNotNull(view.getContext(), "view.context");
        // This is normally the first call to getImage, so the arguments Bundle is unpacked here.
        ImageLoader.ImageRequest request = imageLoader
                .load(view.getContext(), getImage().previewUrl)
                .noTransition();

        Intrinsics.checkExpressionValueIsNotNull(view.findViewById(R.id.velsavio_image), "view.findViewById<ImageView>(R.id.velsavio_image)");
        request.into((ImageView)view.findViewById(R.id.velsavio_image));

        view.setOnClickListener((new View.OnClickListener() {
            public final void onClick(View it) {
                // The fragment has no context once detached, so a tap that arrives then throws
                // instead of starting the gallery.
                Context context = getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                }

                Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                GalleryActivity.Companion.start(context, getImage());
            }
        }));

        return view;
    }

    public void onDestroyView() {
        super.onDestroyView();
        if(viewCache != null) { viewCache.clear(); }
    }

    static final KProperty[] delegatedProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ImageAttachmentFragment.class), "image", "getImage()Lio/velsavio/capture/business/domain/ImageMediaItem;"))};

    /**
     * Holds the lazily read item; after the first getImage call, every later call returns that
     * same instance without reading the arguments again.
     */
    private final Lazy image;

    private final ImageMediaItem getImage() {
        return (ImageMediaItem)image.getValue();
    }

    // The image is read from the fragment arguments on first access.
    {
        image = LazyKt.lazy(new Function0<ImageMediaItem>() {
            public final ImageMediaItem invoke() {
                Bundle arguments = getArguments();
                if (arguments == null) {
                    Intrinsics.throwNpe();
                }

                // The Parcelable is cast straight to ImageMediaItem, so any other type stored
                // under this key fails with a ClassCastException on first access.
                return (ImageMediaItem)arguments.getParcelable("extra_image");
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
