/*
 * Bottom sheet offering report and cancel actions for one feed item. The constructor null-checks
 * its arguments, stores the item and listener, registers lazy bindings for the two buttons and
 * installs the inflated layout. onAttachedToWindow then attaches click handlers that forward the
 * stored item to the matching listener method and dismiss the sheet.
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

public final class FeedItemOptionsDialog extends BottomSheetDialog {
    // Metadata for the lazily bound view properties
    static final KProperty[] propertyDelegates = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FeedItemOptionsDialog.class), "actionReportItem", "getActionReportItem()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FeedItemOptionsDialog.class), "actionCancel", "getActionCancel()Landroid/view/View;"))};
    private final FeedItem item;
    private final FeedItemOptionsListener listener;
    private final Lazy actionReportItem;
    private final Lazy actionCancel;

    /**
     * Static accessors through which the anonymous click handlers read the outer dialog's private
     * item and listener.
     */
    public static final FeedItemOptionsListener getListener(FeedItemOptionsDialog dialog) {
        return dialog.listener;
    }

    public static final FeedItem getItem(FeedItemOptionsDialog dialog) {
        return dialog.item;
    }

    public FeedItemOptionsDialog(Context context, FeedItem feedItem, FeedItemOptionsListener listener) {
        super(context);
        // These Kotlin intrinsic checks throw, naming the parameter, when a null is passed; they
        // run only after super(context) has already received the context.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(feedItem, "item");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.item = feedItem;
        this.listener = listener;
        // The Lazy bindings are created before setContentView but are first read in
        // onAttachedToWindow, after the layout has been installed.
        this.actionReportItem = ViewUtils.bindView(this, R.id.velsavio_item_action_report);
        this.actionCancel = ViewUtils.bindView(this, R.id.velsavio_item_action_cancel);
        // View.inflate with a null root returns the inflated tree without attaching it to a
        // parent, and setContentView then places that tree in the sheet.
        setContentView(View.inflate(context, R.layout.dialog_feed_item_options, null));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ((View) this.actionCancel.getValue()).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FeedItemOptionsDialog.getListener(FeedItemOptionsDialog.this).onCancel(FeedItemOptionsDialog.getItem(FeedItemOptionsDialog.this));
                // The listener is called before dismiss, so the callback runs while the sheet is
                // still showing.
                FeedItemOptionsDialog.this.dismiss();
            }
        });
        ((View) this.actionReportItem.getValue()).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FeedItemOptionsDialog.getListener(FeedItemOptionsDialog.this).onReport(FeedItemOptionsDialog.getItem(FeedItemOptionsDialog.this));
                FeedItemOptionsDialog.this.dismiss();
            }
        });
    }
}
