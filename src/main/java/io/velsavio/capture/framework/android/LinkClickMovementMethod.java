/*
 * Movement method that lets LinkMovementMethod handle each touch first, then runs a callback when
 * a finger lifts over a ClickableSpan. It returns the superclass's result, so link handling itself
 * is unchanged.
 */
package io.velsavio.capture.framework.android;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Follows links like LinkMovementMethod and calls onLinkClick after a link was tapped.
 */
public final class LinkClickMovementMethod extends LinkMovementMethod {

    private final Function0<Unit> onLinkClick;

    public LinkClickMovementMethod(Function0<Unit> onLinkClick) {
        this.onLinkClick = onLinkClick;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean handled = super.onTouchEvent(widget, buffer, event);
        // Only ACTION_UP counts, so pressing down or dragging never fires the callback.
        if (event.getAction() == MotionEvent.ACTION_UP && isOnLink(widget, buffer, event)) {
            onLinkClick.invoke();
        }
        return handled;
    }

    private static boolean isOnLink(TextView widget, Spannable buffer, MotionEvent event) {
        // Converts the touch into layout coordinates by removing padding and adding scroll. It
        // then takes the character offset nearest to x on the touched line and checks for a
        // ClickableSpan there.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        return buffer.getSpans(offset, offset, ClickableSpan.class).length > 0;
    }
}
