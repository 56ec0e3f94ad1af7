/*
 * Binds a list of Project items to dashboard cards in a RecyclerView. The list lives in a
 * DiffedListState that is built with UserProjectDiffCallback, which computes a DiffResult from the
 * old and new lists, and with a consumer that dispatches that result to this adapter.
 * onBindViewHolder reads the current list through getItems, fills the image, title, subtitle and
 * intro text, and sends a tap on the card to the presenter's project detail call. The expanded
 * state of each intro is kept in a set of project ids that all bound rows share, so it follows the
 * project rather than the row position across rebinds and list updates.
 */
package io.velsavio.capture.feature.main.project.userproject;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.diff.DiffedListState;
import io.velsavio.capture.diff.NotificationDiffCallback;
import io.velsavio.capture.model.Project;
import io.velsavio.capture.feature.main.project.ProjectListPresenter;
import io.velsavio.capture.ui.ViewBinder;
import io.velsavio.capture.view.util.ImageLoader;
import io.velsavio.capture.view.util.TextBinder;
import io.velsavio.capture.view.extensions.ViewInflater;

import java.util.HashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class UserProjectAdapter extends RecyclerView.Adapter<UserProjectViewHolder> {

   /**
    * Property descriptor handed to the delegate's getValue so it knows the property being read is
    * "items"; index 0 is the only entry.
    */
   public static final KProperty[] $$delegatedProperties5 = {(KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserProjectAdapter.class), "items", "getItems()Ljava/util/List;"))};

   /**
    * Holds the item list; its diff function and result consumer are fixed in the constructor.
    */
   public final DiffedListState<Project> itemsDelegate;

   private final ProjectListPresenter presenter;

   // ids of the projects whose intro text is expanded
   private final HashSet<String> expandedNames = new HashSet<>();

   public UserProjectAdapter(ProjectListPresenter mPresenter) {
      this.presenter = mPresenter;
      // The consumer receives the DiffResult produced by UserProjectDiffCallback and applies it
      // with dispatchUpdatesTo, which issues the insert, remove, move and change notifications to
      // this adapter; it returns Unit to satisfy the Kotlin function type.
      itemsDelegate = new DiffedListState<>(UserProjectDiffCallback.INSTANCE, result -> {
         ((DiffUtil.DiffResult) result).dispatchUpdatesTo(this);
         return Unit.INSTANCE;
      });
   }

   @Override
   public final UserProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new UserProjectViewHolder(ViewInflater.inflate(parent, R.layout.item_dashboard_user_project, false));
   }

   @Override
   public final void onBindViewHolder(UserProjectViewHolder holder, int position) {
      // Both listeners capture this id, so they act on this project even if later diffs move its
      // row.
      final Project item = getItems().get(position);
      final String id = item.id;

      boolean expanded = expandedNames.contains(id);

      View.OnClickListener listenerOpenProject = v -> presenter.openProjectDetail(id);

      // Flips the id's membership in the set, then refreshes only this row so the new state is
      // bound.
      View.OnClickListener listenerToggleIntro = v -> {
         if (expandedNames.contains(id))
            expandedNames.remove(id);
         else
            expandedNames.add(id);

         // Position is read at click time because the bind-time position may be stale after diffs
         // have moved the row.
         int current = holder.getAdapterPosition();
         // NO_POSITION means the holder is detached or its layout is pending, so there is no row
         // to refresh; the set change still shows on the next bind.
         if (current != RecyclerView.NO_POSITION)
            notifyItemChanged(current);
      };

      ImageLoader.load((ImageView) holder.image.getValue(), item.backgroundUrl, true, null, 10);
      ((TextView) holder.title.getValue()).setText(item.title);
      TextBinder.setText(holder.getBody(), item.introText, TextBinder.defaultFormat());
      TextBinder.setText((TextView) holder.subHeader1.getValue(), item.subtitle, TextBinder.defaultFormat());
      TextBinder.setText((TextView) holder.subHeader2.getValue(), "", TextBinder.defaultFormat());
      // The icon is set from the expanded state before the check below, even when the toggle is
      // then hidden.
      ViewBinder.setExpandCollapseIcon(holder.getActionToggleIntroText(), expanded);
      holder.itemView.setOnClickListener(listenerOpenProject);

      // without intro text there is nothing to expand
      if (item.introText.length() == 0) {
         // The listener is cleared as well as hidden, because a recycled holder may still carry
         // the listener of an earlier project that had intro text.
         holder.getActionToggleIntroText().setVisibility(View.GONE);
         holder.getActionToggleIntroText().setOnClickListener(null);
         return;
      }
      holder.getActionToggleIntroText().setVisibility(View.VISIBLE);
      holder.getActionToggleIntroText().setOnClickListener(listenerToggleIntro);
      // Example: tapping the toggle adds the id, notifyItemChanged rebinds this row, expanded
      // becomes true and the body turns VISIBLE; a second tap removes the id and the body goes
      // GONE.
      holder.getBody().setVisibility(expanded ? View.VISIBLE : View.GONE);
   }

   @Override
   public final int getItemCount() {
      return getItems().size();
   }

   /**
    * Two-argument function (old list, new list) to DiffResult used by the delegate; it keeps no
    * state, so one shared INSTANCE serves every adapter.
    */
   static final class UserProjectDiffCallback extends Lambda implements Function2 {
      public static final UserProjectDiffCallback INSTANCE = new UserProjectDiffCallback();

      UserProjectDiffCallback() {
         // Arity 2 declares the number of parameters this function takes.
         super(2);
      }

      @Override
      public final Object invoke(Object oldList, Object newList) {
         List oldItems = (List) oldList;
         List newItems = (List) newList;
         // Throws if either list is null, naming the parameter.
         Intrinsics.checkParameterIsNotNull(oldItems, "oldItems");
         Intrinsics.checkParameterIsNotNull(newItems, "newItems");
         // calculateDiff runs synchronously on the calling thread, comparing entries through
         // NotificationDiffCallback.
         DiffUtil.DiffResult result = DiffUtil.calculateDiff((DiffUtil.Callback) (new NotificationDiffCallback(oldItems, newItems)));
         Intrinsics.checkExpressionValueIsNotNull(result, "DiffUtil.calculateDiff(P\u2026back(oldItems, newItems))");
         return result;
      }
   }

   /**
    * Reads through the delegate on every call, so getItemCount and onBindViewHolder always see the
    * latest assigned list.
    */
   private List<Project> getItems() {
      return itemsDelegate.getValue(this, $$delegatedProperties5[0]);
   }
}
