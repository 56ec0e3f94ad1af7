/*
 * Binds a list of feed items to the rows of a RecyclerView, filling each row's avatar, author,
 * thumbnail, title, upload time, duration and like count. The constructor wraps four presenter
 * callbacks (item, more, like and share) in one-argument function objects. Each bind pairs those
 * functions with the row's item in new click listeners, so a tap reaches the presenter with the
 * item that row shows. Both the row count and binding read items, which starts empty, so no rows
 * appear until the field is replaced.
 */
package io.velsavio.capture.feature.main.feed;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.mapping.DateTimeUtils;
import io.velsavio.capture.model.FeedItem;
import io.velsavio.capture.framework.text.DensityUtils;
import io.velsavio.capture.framework.text.StringUtils;
import io.velsavio.capture.view.InitialsColorProvider;
import io.velsavio.capture.view.TextDrawable;
import io.velsavio.capture.view.util.ImageLoader;
import io.velsavio.capture.view.extensions.ViewInflater;
import io.velsavio.capture.view.util.ViewUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FeedAdapter extends RecyclerView.Adapter {

    /**
     * Built once in the constructor; each passes the item it receives to the matching presenter
     * method.
     */
    private final Function1<FeedItem, Unit> onItemClickListener;
    private final Function1<FeedItem, Unit>
        onMoreClickListener, onLikeClickListener, onShareClickListener;
    private final InitialsColorProvider colorProvider;
    final FeedPresenter presenter;
    /**
     * This field is package-visible and not final, so code in this package may replace it. It must
     * stay non-null, since getItemCount and onBindViewHolder call into it.
     */
    List<FeedItem> items;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row inflates the same layout. The holder receives the
        // color provider for the avatar placeholder.
        return new FeedViewHolder(
                ViewInflater.inflate(parent, R.layout.item_feed, false), colorProvider
        );
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedViewHolder viewHolder = (FeedViewHolder) holder;
        FeedItem item = items.get(position);
        // Copied into locals; each listener built below holds one of these handlers together with
        // this position's item.
        Function1<FeedItem, Unit>
                onItemClickListener = this.onItemClickListener, onMoreClickListener = this.onMoreClickListener,
                onLikeClickListener = this.onLikeClickListener, onShareClickListener = this.onShareClickListener;

        View itemView = viewHolder.itemView;
        Resources resources = itemView.getResources();
        int starredCount = item.starredCount;

        // The placeholder shows the author's first character, on a color the provider picks from
        // that character, with text 14dp converted to pixels for this device.
        String initials = StringUtils.firstChar(item.authorName);
        ImageView image = (ImageView) viewHolder.authorAvatar.getValue();
        String authorAvatarUrl = item.authorAvatarUrl;
        View itemContext = viewHolder.itemView;
        Context context = itemContext.getContext();
        float textSizePx = DensityUtils.dpToPx(14.0F, context);
        int initialsColor = viewHolder.colorProvider.getColor(initials);
        // the last argument marks which parameters keep their default values
        ImageLoader.load(image, authorAvatarUrl, true,
                new TextDrawable(initials, textSizePx, initialsColor), 2
        );
        ((TextView) viewHolder.authorName.getValue()).setText(item.authorName);

        // The thumbnail has no placeholder drawable.
        ImageLoader.load((ImageView) viewHolder.image.getValue(), item.thumbnailUrl, true, null, 10);

        ((TextView) viewHolder.title.getValue()).setText(item.shotListTitle);

        ((TextView) viewHolder.uploadTime.getValue()).setText(DateTimeUtils.formatTimestamp(item.publishedDate));
        // A duration of three characters or fewer counts as absent and hides the view. For
        // example, "1:05" (four characters) is shown trimmed, while "12" is hidden. The length is
        // checked before trimming.
        if (item.duration.length() > 3) {
            ViewUtils.setHidden(viewHolder.getDuration(), false);
            viewHolder.getDuration().setText(kotlin.text.StringsKt.trim((CharSequence) item.duration));
        } else {
            ViewUtils.setHidden(viewHolder.getDuration(), true);
        }

        // Zero uses a fixed string. Otherwise starredCount both picks the plural form and fills
        // the template, so a count of 1 and a count of 5 can read differently.
        if (starredCount == 0) {
            viewHolder.getLikeCounter().setText((int) R.string.feed_item_like_counter_zero);
        } else {
            viewHolder.getLikeCounter().setText(resources
                    .getQuantityString(
                            R.plurals.feed_item_like_counter_template,
                            starredCount,
                            starredCount
                    ));
        }
        // Listeners are set again on every bind, so a recycled row reports the item it now shows
        // and not the one it showed before.
        viewHolder.itemView.setOnClickListener(new ShareClickListener(onItemClickListener, item));
        ((ImageView) viewHolder.actionMore.getValue()).setOnClickListener(new MoreClickListener(onMoreClickListener, item));

        // The share handler is attached even when the next line hides the button.
        viewHolder.getActionShare().setOnClickListener(new LikeClickListener(onShareClickListener, item));
        ViewUtils.setHidden(viewHolder.getActionShare(), !item.shareable);

        // Recycled holders keep the previous row's view state, so selected and enabled are both
        // set on every bind.
        viewHolder.getActionLike().setSelected(item.starred);
        viewHolder.getActionLike().setEnabled(true);
        // Unlike the other listeners, this one also receives the view holder.
        viewHolder.getActionLike().setOnClickListener(new DisabledShareClickListener(viewHolder, onLikeClickListener, item));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Each local action class calls the captured presenter with the FeedItem it is given and
     * returns Unit, the function's empty result.
     */
    public FeedAdapter(InitialsColorProvider colorProvider, FeedPresenter presenter) {
        super();
        this.colorProvider = colorProvider;
        this.presenter = presenter;
        final class ItemClickAction extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                FeedItem item = (FeedItem) o;
                presenter.onItemClick(item);
                return Unit.INSTANCE;
            }

            ItemClickAction() {
                // super(1) tells the Lambda base that the function takes one argument.
                super(1);
            }
        }
        this.onItemClickListener = new ItemClickAction();
        final class MoreClickAction extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                FeedItem item = (FeedItem) o;
                presenter.onMoreClick(item);
                return Unit.INSTANCE;
            }

            MoreClickAction() {
                super(1);
            }
        }
        this.onMoreClickListener = new MoreClickAction();
        final class LikeClickAction extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                FeedItem item = (FeedItem) o;
                presenter.onLikeClick(item);
                return Unit.INSTANCE;
            }

            LikeClickAction() {
                super(1);
            }
        }
        this.onLikeClickListener = new LikeClickAction();
        final class ShareClickAction extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                FeedItem item = (FeedItem) o;
                presenter.onShareClick(item);
                return Unit.INSTANCE;
            }

            ShareClickAction() {
                super(1);
            }
        }
        this.onShareClickListener = new ShareClickAction();
        // With an empty list, getItemCount returns 0 instead of failing before any data is set.
        this.items = (List) EmptyList.INSTANCE;
    }
}
