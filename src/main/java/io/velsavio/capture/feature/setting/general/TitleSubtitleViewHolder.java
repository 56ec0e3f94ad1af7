package io.velsavio.capture.feature.setting.general;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.feature.setting.item.SettingItem;
import io.velsavio.capture.view.util.ViewUtils;

import kotlin.e_2;
import kotlin.f.b.p;
import kotlin.f.b.r;

public final class TitleSubtitleViewHolder extends RecyclerView.w implements ItemBinder<SettingItem.ClickItem>{
  /**
   * One entry per delegated view field, in the same order as the fields below.
   */
  static final kotlin.i.g[] $$delegatedProperties = {(kotlin.i.g) r.a( new p(r.a(TitleSubtitleViewHolder.class), "title", "getTitle()Landroid/widget/TextView;")), (kotlin.i.g) r.a( new p(r.a(TitleSubtitleViewHolder.class), "subtitle", "getSubtitle()Landroid/widget/TextView;"))};
  private final e_2 title = ViewUtils.inflateViewHolderField(this, R.id.velsavio_item_title);
  private final e_2 subtitle = ViewUtils.inflateViewHolderField(this, R.id.velsavio_item_subtitle);

  private final TextView findSubtitle() {
    return (TextView) subtitle.a();
  }

  @Override
  public final void bind(SettingItem.ClickItem settingItem) {
    ((TextView) title.a()).setText(settingItem.title);
    // An empty subtitle is hidden with GONE so it takes no space. Otherwise it is made visible
    // again, because a recycled row may still be GONE from an earlier item. The subtitle must not
    // be null.
    if(settingItem.subtitle.length() == 0) {
      findSubtitle().setVisibility(View.GONE);
    } else {
      findSubtitle().setVisibility(View.VISIBLE);
      findSubtitle().setText(settingItem.subtitle);
    }
    // Each bind installs a new listener that carries this item, so a recycled row never reports
    // the previous item.
    a.setOnClickListener(new TitleSubtitleClickListener(settingItem));
  }

  public TitleSubtitleViewHolder(View view) {
    super(view);
  }
}
