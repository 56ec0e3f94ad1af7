/*
 * Holds one shot row. Its title and subtitle views are found by id lazily on first access, not in
 * the constructor.
 */
package io.velsavio.capture.feature.projectdetail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.view.util.ViewUtils;

import kotlin.Lazy;

public final class ShotViewHolder extends RecyclerView.ViewHolder {
    final Lazy title = ViewUtils.bindView(this, R.id.velsavio_item_title);
    final Lazy subTitle = ViewUtils.bindView(this, R.id.velsavio_item_subtitle);

    public ShotViewHolder(View view) {
        super(view);
    }
}
