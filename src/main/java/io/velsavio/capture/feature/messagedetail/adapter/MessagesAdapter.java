/*
 * Shows a thread's messages in a RecyclerView, each row with sender, body, formatted date and a
 * vertical stack of attachment views. The list lives in messagesDelegate, which uses
 * MessageDiffCallback to produce a DiffUtil result; the constructor's callback dispatches that
 * result to this adapter and then runs scrollCallback. Each bind builds the row's attachment views
 * through a new AttachmentAdapter, using the mapper and host given to the constructor.
 */
package io.velsavio.capture.feature.messagedetail.adapter;

import io.velsavio.capture.diff.ListDiffCallback;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.diff.DiffedListState;
import io.velsavio.capture.mapping.DateTimeUtils;
import io.velsavio.capture.mapping.MediaMapper;
import io.velsavio.capture.model.Message;
import io.velsavio.capture.view.extensions.ViewInflater;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Lists the messages of one thread: sender, text, date and the message's attachments.
 */
public final class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.MessageViewHolder> {

    /**
     * Property handle passed to messagesDelegate for the delegated "messages" list.
     */
    public static final KProperty[] delegatedProperties = {(KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MessagesAdapter.class), "messages", "getMessages()Ljava/util/List;"))};

    /**
     * Holds the messages list; getMessages reads it through delegatedProperties[0], and the
     * callback set in the constructor applies each diff result to the adapter.
     */
    public final DiffedListState<Message> messagesDelegate;

    /**
     * Called after every list update has reached the adapter; null calls nothing.
     */
    public Function0<Unit> scrollCallback;

    /**
     * Neither is used by this adapter itself; both are handed to every AttachmentAdapter built in
     * onBindViewHolder.
     */
    private final MediaMapper mediaItemMapper;
    private final AttachmentHost host;

    public MessagesAdapter(MediaMapper mediaItemMapper, AttachmentHost host) {
        this.mediaItemMapper = mediaItemMapper;
        this.host = host;
        // Dispatch comes before the scroll callback, so the adapter's item count already matches
        // the new list when scrollCallback is invoked.
        messagesDelegate = new DiffedListState<>(MessageDiffCallback.INSTANCE, result -> {
            ((DiffUtil.DiffResult) result).dispatchUpdatesTo(this);
            if (scrollCallback != null) {
                scrollCallback.invoke();
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public final MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(ViewInflater.inflate(parent, R.layout.item_message, false));
    }

    @Override
    public final void onBindViewHolder(MessageViewHolder holder, int position) {
        // position indexes the same delegated list whose size getItemCount reports.
        Message message = getMessages().get(position);
        holder.sender.setText(message.senderName);
        holder.body.setText(message.body);
        // A null createdDate sets null text, which leaves the date empty instead of formatting a
        // timestamp.
        holder.date.setText(message.createdDate == null ? null : DateTimeUtils.formatTimestamp(message.createdDate));

        // The attachment rows are laid out one under the other inside the message row, which
        // grows with them.
        holder.attachments.removeAllViews();
        // Null and empty attachment lists are treated alike: the container is hidden with GONE so
        // it takes no space in the row.
        if (message.attachments != null && !message.attachments.isEmpty()) {
            // A fresh AttachmentAdapter is used only as a view factory, and getView gets a null
            // convertView, so no view is offered for reuse; for example, a message with 3
            // attachments adds 3 new views each time its row is bound.
            AttachmentAdapter adapter = new AttachmentAdapter(message.attachments, mediaItemMapper, host);
            for (int i = 0; i < adapter.getCount(); i++) {
                holder.attachments.addView(adapter.getView(i, null, holder.attachments));
            }
            holder.attachments.setVisibility(View.VISIBLE);
        } else {
            holder.attachments.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getItemCount() {
        return getMessages().size();
    }

    private List<Message> getMessages() {
        return messagesDelegate.getValue(this, delegatedProperties[0]);
    }

    /**
     * The views of one message row.
     */
    static final class MessageViewHolder extends RecyclerView.ViewHolder {
        final TextView sender;
        final TextView body;
        final TextView date;
        final LinearLayout attachments;

        /**
         * The views are looked up once per row, so each bind only sets their content.
         */
        MessageViewHolder(View view) {
            super(view);
            sender = view.findViewById(R.id.velsavio_item_title);
            body = view.findViewById(R.id.velsavio_item_text_1);
            date = view.findViewById(R.id.velsavio_item_subtitle);
            attachments = view.findViewById(R.id.velsavio_message_attachments);
        }
    }

    /**
     * Messages are the same when their ids match, and unchanged when all fields match.
     */
    static final class MessageDiffCallback extends Lambda implements Function2 {
        /**
         * The callback keeps no state, so one shared instance serves every diff.
         */
        static final MessageDiffCallback INSTANCE = new MessageDiffCallback();

        MessageDiffCallback() {
            super(2);
        }

        @Override
        public final Object invoke(Object oldList, Object newList) {
            // The casts are unchecked and rely on the delegate passing lists of Message.
            final List<Message> oldItems = (List<Message>) oldList;
            final List<Message> newItems = (List<Message>) newList;
            return DiffUtil.calculateDiff(new ListDiffCallback<Message>(oldItems, newItems) {
                @Override
                public boolean areItemsTheSame(int oldPosition, int newPosition) {
                    // areEqual is null-safe, so two messages that both have a null messageId count
                    // as the same item.
                    return Intrinsics.areEqual(oldItems.get(oldPosition).messageId, newItems.get(newPosition).messageId);
                }
            });
        }
    }
}
