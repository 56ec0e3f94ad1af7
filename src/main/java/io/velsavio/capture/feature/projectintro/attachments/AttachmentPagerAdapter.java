/*
 * Supplies a view pager with one fragment per media item, choosing the fragment by the item's
 * runtime type and passing the item in a Bundle under the key that fragment reads back. Image
 * items go to ImageAttachmentFragment under "extra_image" and video items go to
 * VideoAttachmentFragment under "extra_video". The page count is the list size.
 */
package io.velsavio.capture.feature.projectintro.attachments;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import io.velsavio.capture.model.ImageMediaItem;
import io.velsavio.capture.model.MediaItem;
import io.velsavio.capture.model.VideoMediaItem;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class AttachmentPagerAdapter extends FragmentStatePagerAdapter {
    private final List<MediaItem> items;

    public AttachmentPagerAdapter (FragmentManager fm, List<? extends MediaItem> items) {
        super(fm);

        this.items = (List<MediaItem>)items;
    }

    @Override
    public final Fragment getItem (int position) {
        MediaItem item = items.get(position);

        if (item instanceof ImageMediaItem) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("extra_image", (Parcelable)item);
            ImageAttachmentFragment fragment = new ImageAttachmentFragment();
            fragment.setArguments(bundle);
            return fragment;
        } else if (item instanceof VideoMediaItem) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("extra_video", (Parcelable)item);
            VideoAttachmentFragment fragment = new VideoAttachmentFragment();
            fragment.setArguments(bundle);
            return fragment;
        } else {
            // Any MediaItem that is neither an image nor a video fails here instead of producing
            // an empty page.
            throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final int getCount () {
        return items.size();
    }
}
