/*
 * Holds the views of one project card, each wrapped in a Lazy from ViewUtils.bindView that looks
 * the view up by id on first getValue and then keeps it. The adapter casts the package-private
 * fields at each use, while body and the intro toggle have typed getters.
 */
package io.velsavio.capture.feature.main.project.userproject;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.view.util.ViewUtils;

import kotlin.Lazy;

public final class UserProjectViewHolder extends RecyclerView.ViewHolder {

   final Lazy image = ViewUtils.bindView(this, R.id.velsavio_card_image);
   final Lazy title = ViewUtils.bindView(this, R.id.velsavio_card_headline);
   final Lazy subHeader1 = ViewUtils.bindView(this, R.id.velsavio_card_subheader_1);
   final Lazy subHeader2 = ViewUtils.bindView(this, R.id.velsavio_card_subheader_2);
   private final Lazy body = ViewUtils.bindView(this, R.id.velsavio_card_body);
   private final Lazy actionToggleIntroText = ViewUtils.bindView(this, R.id.velsavio_card_action_toggle_intro_text);

   public UserProjectViewHolder(View view) {
      super(view);
   }

   /**
    * The cast fails with ClassCastException if the layout view under this id is not a TextView.
    */
   final TextView getBody() {
      return (TextView) body.getValue();
   }

   final ImageView getActionToggleIntroText() {
      return (ImageView) actionToggleIntroText.getValue();
   }

}
