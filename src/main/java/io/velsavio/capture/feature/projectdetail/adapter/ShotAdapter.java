/*
 * Shows shot models as RecyclerView rows. Each row is inflated from the shot item layout and fills
 * a title and an uploads line. A tap on a row is passed to the presenter with the shot's id and
 * its current position.
 */
package io.velsavio.capture.feature.projectdetail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.feature.projectdetail.ProjectDetailPresenter;
import io.velsavio.capture.view.extensions.ViewInflater;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShotAdapter extends RecyclerView.Adapter<ShotViewHolder> {
    final ProjectDetailPresenter presenter;
    /**
     * Binding, item count and clicks all read this list directly, so any change to it must be
     * followed by an adapter notification.
     */
    public List<ShotDetailModel> shots;

    public ShotAdapter(ProjectDetailPresenter presenter) {
        this.presenter = presenter;
        shots = new ArrayList<>();
    }

    @Override
    public final ShotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShotViewHolder(ViewInflater.inflate(parent, R.layout.item_project_shot, false));
    }

    @Override
    public final void onBindViewHolder(ShotViewHolder holder, int position) {
        ShotDetailModel item = shots.get(position);
        // The position is read again when the row is tapped, because the bound position goes stale
        // after inserts or removals. NO_POSITION means the row is being removed, so the tap is
        // dropped.
        Function0<Unit> listener = () -> {
            int current = holder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                presenter.onShotClicked(shots.get(current).id, current);
            }
            return Unit.INSTANCE;
        };
        ((TextView) holder.title.getValue()).setText(item.title);
        ((TextView) holder.subTitle.getValue()).setText(item.uploads);
        holder.itemView.setOnClickListener(view -> listener.invoke());
    }

    @Override
    public final int getItemCount() {
        return shots.size();
    }
}
