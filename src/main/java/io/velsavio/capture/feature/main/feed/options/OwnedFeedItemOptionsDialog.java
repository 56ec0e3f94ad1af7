/*
 * Bottom sheet with cancel and toggle-shareable actions for one feed item, with its own nested
 * listener interface. The constructor checks its arguments for null, stores the item and listener,
 * registers lazy bindings for the two buttons and installs the owned-item layout.
 * onAttachedToWindow wires each button to forward the stored item to its listener method and then
 * dismiss the sheet.
 */
package io.velsavio.capture.feature.main.feed.options;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.model.FeedItem;
import io.velsavio.capture.view.util.ViewUtils;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class OwnedFeedItemOptionsDialog extends BottomSheetDialog {
    // Metadata for the lazily bound view properties
    static final KProperty[] propertyDelegates = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OwnedFeedItemOptionsDialog.class), "actionCancel", "getActionCancel()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OwnedFeedItemOptionsDialog.class), "actionToggleItemShareable", "getActionToggleItemShareable()Landroid/view/View;"))};
    private final FeedItem item;
    private final OwnedFeedItemOptionsListener listener;
    private final Lazy actionCancel;
    private final Lazy actionToggleItemShareable;

    /**
     * FeedItemOptionsListener has the same onCancel signature but is a separate type, so a single
     * object must implement both interfaces to serve both sheets.
     */
    public interface OwnedFeedItemOptionsListener {
        void onCancel(FeedItem feedItem);

        void onToggleShareable(FeedItem feedItem);
    }

    /**
     * Static accessors through which the anonymous handlers below read the outer dialog's item and
     * listener.
     */
    public static final OwnedFeedItemOptionsListener getListener(OwnedFeedItemOptionsDialog dialog) {
        return dialog.listener;
    }

    public static final FeedItem getItem(OwnedFeedItemOptionsDialog dialog) {
        return dialog.item;
    }

    public OwnedFeedItemOptionsDialog(Context context, FeedItem feedItem, OwnedFeedItemOptionsListener listener) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(feedItem, "item");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.item = feedItem;
        this.listener = listener;
        // The cancel id is the same one FeedItemOptionsDialog binds; each dialog binds it against
        // its own instance.
        this.actionCancel = ViewUtils.bindView(this, R.id.velsavio_item_action_cancel);
        this.actionToggleItemShareable = ViewUtils.bindView(this, R.id.velsavio_item_action_toggle_shareable);
        // The content must be in place before the Lazy bindings are read in onAttachedToWindow.
        setContentView(View.inflate(context, R.layout.dialog_owned_feed_item_options, null));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ((View) this.actionCancel.getValue()).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OwnedFeedItemOptionsDialog.getListener(OwnedFeedItemOptionsDialog.this).onCancel(OwnedFeedItemOptionsDialog.getItem(OwnedFeedItemOptionsDialog.this));
                OwnedFeedItemOptionsDialog.this.dismiss();
            }
        });
        ((View) this.actionToggleItemShareable.getValue()).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OwnedFeedItemOptionsDialog.getListener(OwnedFeedItemOptionsDialog.this).onToggleShareable(OwnedFeedItemOptionsDialog.getItem(OwnedFeedItemOptionsDialog.this));
                // Dismissal follows the callback, so the listener runs while the sheet is still
                // shown and receives the same item on every click.
                OwnedFeedItemOptionsDialog.this.dismiss();
            }
        });
    }
}
