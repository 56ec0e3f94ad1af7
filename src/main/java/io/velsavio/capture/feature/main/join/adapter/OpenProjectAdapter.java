/*
 * A RecyclerView adapter that shows projects as rows, each with a title and a thumbnail. Its items
 * live in a DiffedListState and are read through the delegated items property. That state is built
 * from DiffCalculator and a function that applies each diff result to this adapter, so row changes
 * go through DiffUtil. Row clicks travel from ItemClickListener through the view holder to
 * onItemClick.
 */
package io.velsavio.capture.feature.main.join.adapter;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.diff.DiffedListState;
import io.velsavio.capture.model.ProjectMetadata;
import io.velsavio.capture.view.util.ImageLoader;
import io.velsavio.capture.view.extensions.ViewInflater;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * An adapter for displaying items to a list of open projects
 */
public final class OpenProjectAdapter extends RecyclerView.Adapter {

    /**
     * This is read once per view holder in onCreateViewHolder, so changing it later only reaches
     * holders created afterwards; null means clicks are ignored.
     */
    public Function1<? super ProjectMetadata, Unit> onItemClick;
    public final DiffedListState differ;
    /**
     * The property reference for items, passed to the differ as the key when the list is read.
     */
    public static final KProperty[] delegatedProperties = new KProperty[] {(KProperty)Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(OpenProjectAdapter.class), "items", "getItems()Ljava/util/List;"))};

    private List<ProjectMetadata> getItems() {
        return (List<ProjectMetadata>)this.differ.getValue(this, delegatedProperties[0]);
    }

    @Override
    public final int getItemCount() {
        return getItems().size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_open_project, false);
        return new ProjectViewHolder(view, this.onItemClick);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProjectViewHolder viewHolder = (ProjectViewHolder)holder;

        // The position lies within getItemCount, which reads the same list through the same
        // differ.
        final ProjectMetadata item = (ProjectMetadata)getItems().get(position);

        ((TextView)viewHolder.title.getValue()).setText((CharSequence) item.name);

        ImageLoader.load((ImageView)viewHolder.thumbnail.getValue(), item.thumbnailUrl, true, null, 10);

        // A new listener on each bind ties the click to the item now shown, so a recycled holder
        // reports its current project rather than an earlier one.
        viewHolder.itemView.setOnClickListener(new ItemClickListener(viewHolder, item));
    }

    public OpenProjectAdapter() {
        super();
        this.onItemClick = (Function1)null;
        // Every calculated diff is dispatched to this adapter
        this.differ = new DiffedListState(DiffCalculator.INSTANCE, new Function1 () {

            @Override
            public final Object invoke(Object result) {
                DiffUtil.DiffResult it = (DiffUtil.DiffResult)result;
                Intrinsics.checkParameterIsNotNull(it, "it");
                it.dispatchUpdatesTo((RecyclerView.Adapter)OpenProjectAdapter.this);
                return Unit.INSTANCE;
            }

        });
    }
}
