/*
 * Binds the user's uploads to list rows. The list lives in a DiffedListState whose diff function,
 * UploadDiffCallback, compares old and new lists through UserDiffCallback and whose consumer
 * dispatches the resulting DiffResult to this adapter. Each bind fills the thumbnail, title,
 * caption and formatted upload date, sets the play icon's visibility from the media type, and
 * routes taps to the presenter: the row goes to onShareClicked and the more button goes to
 * onToggleFeedVisibility. Unlike the project adapter, it keeps no per-row state, so everything
 * shown comes from the item itself.
 */
package io.velsavio.capture.feature.main.upload;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.diff.DiffedListState;
import io.velsavio.capture.diff.UserDiffCallback;
import io.velsavio.capture.mapping.DateTimeUtils;
import io.velsavio.capture.model.UserUploadItem;
import io.velsavio.capture.ui.ViewBinder;
import io.velsavio.capture.view.util.ImageLoader;
import io.velsavio.capture.view.extensions.ViewInflater;
import io.velsavio.capture.view.util.ViewUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class UserUploadAdapter extends RecyclerView.Adapter<UploadItemViewHolder> {

   /**
    * Descriptor naming the "items" property, passed to the delegate's getValue in getItems.
    */
   static final KProperty[] $$delegatedProperties6 = {(KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserUploadAdapter.class), "items", "getItems()Ljava/util/List;"))};

   private final UserUploadPresenter presenter;

   /**
    * Package-private so code in this package can assign a new list through the delegate.
    */
   final DiffedListState<UserUploadItem> itemsDelegate;

   public UserUploadAdapter(final UserUploadPresenter presenter) {
      this.presenter = presenter;
      // Applies each computed DiffResult to this adapter, producing fine-grained notifications
      // rather than a full refresh.
      itemsDelegate = new DiffedListState<>(UploadDiffCallback.INSTANCE, result -> {
         ((DiffUtil.DiffResult) result).dispatchUpdatesTo(this);
         return Unit.INSTANCE;
      });

   }

   @Override
   public final UploadItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new UploadItemViewHolder(ViewInflater.inflate(parent, R.layout.item_dashboard_user_upload_item, false));
   }

   @Override
   public final void onBindViewHolder(UploadItemViewHolder holder, int position) {
      // Both listeners capture this item, so a click reports the item bound at that time, even if
      // later updates shift positions.
      UserUploadItem item = getItems().get(position);

      View.OnClickListener itemListener = view -> presenter.onShareClicked(item);

      View.OnClickListener itemOptionsListener = view -> presenter.onToggleFeedVisibility(item);

      ImageLoader.load((ImageView) holder.image.getValue(), item.thumbnailUrl, true, null, 10);
      String date = DateTimeUtils.formatTimestamp(item.uploadDate);
      ViewBinder.setTextOrHide((TextView) holder.title.getValue(), false, item.title, item.shotListTitle);
      ViewBinder.setTextOrHide((TextView) holder.subHeader1.getValue(), false, item.caption);
      ViewBinder.setTextOrHide((TextView) holder.subHeader2.getValue(), true, date);
      // photos have nothing to play
      ViewUtils.setHidden((ImageView) holder.actionPlay.getValue(), Intrinsics.areEqual((Object) item.mediaType, (Object) "photo"));
      ((ImageView) holder.actionMore.getValue()).setOnClickListener(itemOptionsListener);
      // Listeners are reassigned on every bind, so a recycled holder never keeps callbacks for a
      // previous item.
      holder.itemView.setOnClickListener(itemListener);
   }

   @Override
   public final int getItemCount() {
      // Size of the list currently held by the delegate; an empty list gives zero rows.
      return getItems().size();
   }

   /**
    * Two-argument function from (old list, new list) to DiffResult; it is stateless, so a single
    * INSTANCE is shared.
    */
   static final class UploadDiffCallback extends Lambda implements Function2 {
      public static final UploadDiffCallback INSTANCE = new UploadDiffCallback();

      UploadDiffCallback() {
         super(2);
      }

      @Override
      public final Object invoke(Object oldList, Object newList) {
         List oldItems = (List) oldList;
         List newItems = (List) newList;
         // Throws if either list is null, naming the parameter.
         Intrinsics.checkParameterIsNotNull(oldItems, "oldItems");
         Intrinsics.checkParameterIsNotNull(newItems, "newItems");
         // Runs synchronously on the calling thread; UserDiffCallback decides item identity and
         // content equality.
         DiffUtil.DiffResult result = DiffUtil.calculateDiff((DiffUtil.Callback) (new UserDiffCallback(oldItems, newItems)));
         Intrinsics.checkExpressionValueIsNotNull(result, "DiffUtil.calculateDiff(\n\u2026back(oldItems, newItems))");
         return result;
      }
   }

   /**
    * Reads through the delegate on each call, so binding and counting use the latest list.
    */
   private List<UserUploadItem> getItems() {
      return itemsDelegate.getValue(this, $$delegatedProperties6[0]);
   }
}
