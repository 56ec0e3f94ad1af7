/*
 * Forwards a click on a list row to the callback, passing along the ShotItem that was captured
 * when the row was bound, so the callback knows which item was tapped.
 */
package io.velsavio.capture.feature.shotdetail.list;

import android.view.View;

import kotlin.jvm.functions.Function1;

final class ClickListener implements View.OnClickListener {

    final Function1 onItemClickListener;
    final ShotItem item;


    @Override
    public final void onClick(View it) {
        onItemClickListener.invoke(item);
    }


    ClickListener(final Function1 onItemClickListener, final ShotItem item) {
        this.onItemClickListener = onItemClickListener;
        this.item = item;
    }
}
