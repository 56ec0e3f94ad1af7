/*
 * Shows one video attachment page. The page layout is inflated, the video's thumbnail URL is
 * loaded into the image view without a transition, and a tap records a
 * PROJECT_DETAILS_INTRO_VIDEO_PLAY action event before opening GalleryActivity with the video. The
 * video is read lazily from the fragment arguments under "extra_video", matching the key
 * AttachmentPagerAdapter writes, so the arguments must be in place before the view is created.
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

import io.velsavio.capture.model.MediaItem;
import io.velsavio.capture.model.VideoMediaItem;
import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.events.Analytics;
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

public final class VideoAttachmentFragment extends Fragment {
    public static final Companion Companion = new Companion();
    private HashMap viewCache;

    public VideoAttachmentFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");

        // attachToRoot is false because the pager, not the inflater, adds the page to its
        // container.
        final View view = inflater.inflate(R.layout.item_video_project_attachment, container, false);

        ImageLoader imageLoader = ImageLoader.INSTANCE;
        Intrinsics.checkExpressionValueIsNotNull(view, "view");

        Intrinsics.checkExpressionValueIsNotNull(view.getContext(), "view.context");
        // The page shows the thumbnail rather than a stream, and this first call to getVideo
        // unpacks the arguments.
        ImageLoader.ImageRequest request = imageLoader
                .load(view.getContext(), getVideo().thumbnailUrl)
                .noTransition();

        Intrinsics.checkExpressionValueIsNotNull(view.findViewById(R.id.velsavio_image), "view.findViewById<ImageView>(R.id.velsavio_image)");
        request.into((ImageView) view.findViewById(R.id.velsavio_image));

        view.setOnClickListener((new View.OnClickListener() {
            public final void onClick(View it) {
                // The event is tracked before the context check, so it is recorded even when the
                // fragment is detached and the throw that follows stops the gallery from opening.
                Analytics.track((new ActionEvent("PROJECT_DETAILS_INTRO_VIDEO_PLAY")));
                Context context = getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                }

                Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                GalleryActivity.Companion.start(context, (MediaItem) getVideo());
            }
        }));
        return view;
    }

    public void onDestroyView() {
        super.onDestroyView();
        if(viewCache != null) { viewCache.clear(); }
    }

    static final KProperty[] delegatedProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VideoAttachmentFragment.class), "video", "getVideo()Lio/velsavio/capture/business/domain/VideoMediaItem;"))};
    /**
     * Caches the video after the first getVideo call, so later uses on this fragment reuse it
     * without reading the Bundle again.
     */
    private final Lazy video;

    private final VideoMediaItem getVideo() {
        return (VideoMediaItem)video.getValue();
    }

    // The video is read from the fragment arguments on first access.
    {
        video = LazyKt.lazy(new Function0<VideoMediaItem>() {
            public final VideoMediaItem invoke() {
                Bundle arguments = getArguments();
                if (arguments == null) {
                    // Missing arguments fail here with a NullPointerException rather than leaving
                    // the video null.
                    Intrinsics.throwNpe();
                }

                return (VideoMediaItem)arguments.getParcelable("extra_video");
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
