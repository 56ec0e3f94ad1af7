/*
 * Wraps an item view and finds its title TextView by id only on first access, through a lazily
 * evaluated lambda instead of in the constructor. The lambda reaches the view through the static
 * itemViewOf accessor. The constructor stores the view before it creates the lazy, so the lookup
 * always has a view to search.
 */
package io.velsavio.capture.feature.quickshot.adapter;

import android.view.View;
import android.widget.TextView;

import com.velsavio.yogcapture.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

final class ItemTitleHolder {

    final View itemView;
    final Lazy titleView;
    static final KProperty[] PROPERTIES = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ItemTitleHolder.class), "title", "getTitle()Landroid/widget/TextView;"))
    };

    public static final class ShotViewHolderCompanion {
        private ShotViewHolderCompanion() {
        }
    }

    public ItemTitleHolder(View view) {
        // A null view fails here with an exception naming the parameter, before any field is set.
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.itemView = view;

        final class TitleFinder extends Lambda<TextView> implements Function0<TextView> {
            TitleFinder() {
                super(0);
            }

            @Override
            public final TextView invoke() {
                // Runs on the first titleView.getValue(); later reads return the cached result,
                // which is null if the id is absent from the layout.
                return (TextView) itemViewOf(ItemTitleHolder.this).findViewById(R.id.velsavio_item_title);
            }

        }
        this.titleView = LazyKt.lazy(new TitleFinder());
    }

    public static final View itemViewOf(ItemTitleHolder holder) {
        return holder.itemView;
    }


    public static final ShotViewHolderCompanion Companion = new ShotViewHolderCompanion();
}
