/*
 * Holds the views of one capture preview row in a RecyclerView together with the capture model it
 * currently shows. The image, caption wrapper and play action come from ViewUtils.bindView as Lazy
 * values, and the getters read them through getValue. Other classes in this package reach the
 * mapper and the model through the static accessors. setCaption writes edited caption text back
 * into previewItem.
 */
package io.velsavio.capture.feature.camera.preview;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.mapping.MediaMapper;
import io.velsavio.capture.feature.camera.model.CaptureModel;
import io.velsavio.capture.view.util.ViewUtils;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class CameraPreviewViewHolder extends RecyclerView.ViewHolder {
    private final MediaMapper mediaItemMapper;
    final Lazy actionPlayLazy;
    /**
     * Assigned from outside this class and null until a model is bound; setCaption ignores edits
     * while it is null.
     */
    CaptureModel previewItem;
    final Lazy captionInputLazy;

    private final Lazy imageViewLazy;

    final ImageView getImageView() {
        return (ImageView) this.imageViewLazy.getValue();
    }

    final TextInputLayout getCaptionInput() {
        return (TextInputLayout) this.captionInputLazy.getValue();
    }

    final View getActionPlay() {
        return (View) this.actionPlayLazy.getValue();
    }

    /**
     * Property descriptors for the three lazily bound views, in the order imageView, captionInput,
     * actionPlay.
     */
    static final KProperty[] propertyRefs =
    {
        Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CameraPreviewViewHolder.class), "imageView", "getImageView()Landroid/widget/ImageView;"))
    ,   Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CameraPreviewViewHolder.class), "captionInput", "getCaptionInput()Landroid/support/design/widget/TextInputLayout;"))
    ,   Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CameraPreviewViewHolder.class), "actionPlay", "getActionPlay()Landroid/view/View;"))
    };
    public CameraPreviewViewHolder(View view, final MediaMapper mediaItemMapper) {super(view);

        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(mediaItemMapper, "mediaItemMapper"); this.mediaItemMapper = mediaItemMapper;
        this.imageViewLazy = ViewUtils.bindView(this, R.id.velsavio_image);
        this.captionInputLazy = ViewUtils.bindView(this, R.id.velsavio_input_caption_wrapper);
        this.actionPlayLazy = ViewUtils.bindView(this, R.id.velsavio_item_action_play);

    }

    public static final MediaMapper getMediaItemMapper(CameraPreviewViewHolder holder) {
        return holder.mediaItemMapper;
    }

    /**
     * Stores the text in the bound model's caption as a String, and drops the edit when no model
     * is bound. A null caption would throw on toString before the model is touched.
     */
    public static final void setCaption(CameraPreviewViewHolder holder, CharSequence caption) {
        CaptureModel item = holder.previewItem;
        if (item != null) {
            item.caption = caption.toString();
        }
    }
}
