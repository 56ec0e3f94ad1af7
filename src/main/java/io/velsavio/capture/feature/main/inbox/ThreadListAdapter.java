package io.velsavio.capture.feature.main.inbox;

import io.velsavio.capture.diff.ListDiffCallback;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.diff.DiffedListState;
import io.velsavio.capture.view.extensions.ViewInflater;
import io.velsavio.capture.view.util.ImageLoader;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Lists the message threads. Tapping a row opens the thread; unread threads show the indicator.
 */
public final class ThreadListAdapter extends RecyclerView.Adapter<ThreadViewHolder> {

    /**
     * Property handle passed to itemsDelegate for the delegated "items" list.
     */
    public static final KProperty[] propertyRefs = {(KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ThreadListAdapter.class), "items", "getItems()Ljava/util/List;"))};

    public final DiffedListState<ThreadItemModel> itemsDelegate;

    public ThreadListAdapter() {
        // Each new list is diffed against the previous one, so only changed rows update.
        itemsDelegate = new DiffedListState<>(ThreadDiffCallback.INSTANCE, result -> {
            ((DiffUtil.DiffResult) result).dispatchUpdatesTo(this);
            return Unit.INSTANCE;
        });
    }

    @Override
    public final ThreadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThreadViewHolder(ViewInflater.inflate(parent, R.layout.item_inbox_thread, false));
    }

    @Override
    public final void onBindViewHolder(ThreadViewHolder holder, int position) {
        ThreadItemModel item = getItems().get(position);
        holder.getTitle().setText(item.getTitle());
        holder.getSubTitle().setText(item.getSubTitle());
        holder.getDate().setText(item.getDate());
        holder.getIndicator().setVisibility(item.getRead() ? View.INVISIBLE : View.VISIBLE);
        ImageLoader.load(holder.getImage(), item.getImageUrl(), false, item.getPlaceholder(), 0);
        // A new listener per bind, so a recycled row opens the thread it shows now.
        holder.itemView.setOnClickListener(new ThreadViewHolder.ThreadClickListener(holder, item));
    }

    @Override
    public final int getItemCount() {
        return getItems().size();
    }

    private List<ThreadItemModel> getItems() {
        return itemsDelegate.getValue(this, propertyRefs[0]);
    }

    /**
     * Rows are the same thread when their ids match, and unchanged when all fields match.
     */
    static final class ThreadDiffCallback extends Lambda implements Function2 {
        static final ThreadDiffCallback INSTANCE = new ThreadDiffCallback();

        ThreadDiffCallback() {
            super(2);
        }

        @Override
        public final Object invoke(Object oldList, Object newList) {
            final List<ThreadItemModel> oldItems = (List<ThreadItemModel>) oldList;
            final List<ThreadItemModel> newItems = (List<ThreadItemModel>) newList;
            return DiffUtil.calculateDiff(new ListDiffCallback<ThreadItemModel>(oldItems, newItems) {
                @Override
                public boolean areItemsTheSame(int oldPosition, int newPosition) {
                    return oldItems.get(oldPosition).getId().equals(newItems.get(newPosition).getId());
                }
            });
        }
    }
}
