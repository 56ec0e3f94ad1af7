/*
 * Builds and displays the settings rows in a RecyclerView. buildItems reads labels from the
 * context and current values from the presenter into a fixed list of 13 rows (section headers,
 * clickable rows and toggles), and each row carries a callback that forwards taps to the
 * presenter. getItemViewType maps each row's class to a type number, onCreateViewHolder inflates
 * the layout for that number, and onBindViewHolder hands the row to its holder. SettingsFragment
 * refreshes the screen by assigning a new list to items and then calling notifyDataSetChanged.
 */
package io.velsavio.capture.feature.setting.general;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.model.User;
import io.velsavio.capture.feature.setting.item.SettingItem;
import io.velsavio.capture.framework.android.AppUtils;
import io.velsavio.capture.view.extensions.ViewInflater;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-visible; buildItems reads state from it, and every row callback calls into it when
     * the row is used.
     */
    final SettingsPresenter presenter;
    private final Context context;
    /**
     * Package-visible so SettingsFragment can swap in a rebuilt list; the list from buildItems is
     * a fixed-size view over an array, so rows are replaced as a whole, never added or removed in
     * place.
     */
    List<? extends SettingItem> items;

    public SettingsAdapter(Context context, SettingsPresenter presenter) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        this.context = context;
        this.presenter = presenter;
        // Rows are built here so getItemCount is valid before any refresh; context and presenter
        // must already be assigned because buildItems reads both.
        items = buildItems();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // These numbers must match getItemViewType: for example a ToggleItem yields 2, which
        // inflates the switch layout into a ToggleViewHolder.
        switch (viewType) {
            case 0:
                return new TitleSubtitleViewHolder(ViewInflater.inflate(parent, R.layout.item_setting_simple, false));
            case 1:
                return new TextItemViewHolder(ViewInflater.inflate(parent, R.layout.item_setting_section, false));
            case 2:
                return new ToggleViewHolder(ViewInflater.inflate(parent, R.layout.item_setting_switch, false));
            default:
                // Reached only if getItemViewType returns a number not handled above.
                throw new IllegalStateException("Invalid view type for adapter");
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast below requires every holder made by onCreateViewHolder to implement ItemBinder,
        // otherwise it throws ClassCastException.
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        ((ItemBinder) holder).bind(items.get(position));
    }

    // View types: 0 = clickable item, 1 = section header, 2 = toggle item.
    @Override
    public final int getItemViewType(int position) {
        // HeaderItem is checked last; any other SettingItem subclass ends in
        // NoWhenBranchMatchedException.
        SettingItem item = items.get(position);
        Intrinsics.checkParameterIsNotNull(item, "$receiver");
        if (item instanceof SettingItem.ClickItem) {
            return 0;
        }
        if (item instanceof SettingItem.ToggleItem) {
            return 2;
        }
        if (!(item instanceof SettingItem.HeaderItem)) {
            throw new NoWhenBranchMatchedException();
        }
        return 1;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Builds a new list on each call and reads the user and both toggle states from the presenter
     * at that moment, so a rebuild picks up changes made elsewhere. Every string is fetched first
     * and must be non-null, or the check throws IllegalStateException.
     */
    final List<SettingItem> buildItems() {
        String sectionAccount = context.getString(R.string.setting_section_account);
        Intrinsics.checkExpressionValueIsNotNull(sectionAccount, "context.getString(R.stri….setting_section_account)");
        User user = presenter.getUser();
        String accountSubtitle = context.getString(R.string.setting_account_subtitle);
        Intrinsics.checkExpressionValueIsNotNull(accountSubtitle, "context.getString(R.stri…setting_account_subtitle)");
        String sectionNotifications = context.getString(R.string.setting_section_notifications);
        Intrinsics.checkExpressionValueIsNotNull(sectionNotifications, "context.getString(R.stri…ng_section_notifications)");
        String notificationTitle = context.getString(R.string.setting_notification_title);
        Intrinsics.checkExpressionValueIsNotNull(notificationTitle, "context.getString(R.stri…tting_notification_title)");
        String notificationSubtitle = context.getString(R.string.setting_notification_subtitle);
        Intrinsics.checkExpressionValueIsNotNull(notificationSubtitle, "context.getString(R.stri…ng_notification_subtitle)");
        boolean isNotificationsEnabled = presenter.isNotificationsEnabled();
        String sectionData = context.getString(R.string.setting_section_data);
        Intrinsics.checkExpressionValueIsNotNull(sectionData, "context.getString(R.string.setting_section_data)");
        String dataTitle = context.getString(R.string.setting_data_title);
        Intrinsics.checkExpressionValueIsNotNull(dataTitle, "context.getString(R.string.setting_data_title)");
        String dataSubtitle = context.getString(R.string.setting_data_subtitle);
        Intrinsics.checkExpressionValueIsNotNull(dataSubtitle, "context.getString(R.string.setting_data_subtitle)");
        boolean isDataEnabled = presenter.isDataEnabled();
        String sectionInfo = context.getString(R.string.setting_section_info);
        Intrinsics.checkExpressionValueIsNotNull(sectionInfo, "context.getString(R.string.setting_section_info)");
        // The version title is a format string filled with the app's version name.
        String versionTitle = context.getString(R.string.setting_version_title, AppUtils.getVersionName(context));
        Intrinsics.checkExpressionValueIsNotNull(versionTitle, "context.getString(R.stri…tAppVersionName(context))");
        String termsTitle = context.getString(R.string.setting_terms_title);
        Intrinsics.checkExpressionValueIsNotNull(termsTitle, "context.getString(R.string.setting_terms_title)");
        String privacyTitle = context.getString(R.string.setting_privacy_policy);
        Intrinsics.checkExpressionValueIsNotNull(privacyTitle, "context.getString(R.string.setting_privacy_policy)");
        String supportTitle = context.getString(R.string.setting_email_support_title);
        Intrinsics.checkExpressionValueIsNotNull(supportTitle, "context.getString(R.stri…ting_email_support_title)");
        String deleteAccountTitle = context.getString(R.string.setting_delete_account);
        Intrinsics.checkExpressionValueIsNotNull(deleteAccountTitle, "context.getString(R.string.setting_delete_account)");
        String signOutTitle = context.getString(R.string.setting_auth_signout);
        Intrinsics.checkExpressionValueIsNotNull(signOutTitle, "context.getString(R.string.setting_auth_signout)");
        // Slots hold 4 headers (0, 2, 4, 6), 2 toggles (3, 5) and 7 clickable rows; the order here
        // is the order on screen.
        SettingItem[] settingItems = new SettingItem[13];
        settingItems[0] = new SettingItem.HeaderItem(sectionAccount);
        // With no user, or a user whose name is null, the account row's title falls back to "N/A".
        final String userName = (user != null) ? user.name : null;
        // The account row is the only clickable row built with a subtitle; tapping it asks the
        // presenter to edit the account.
        settingItems[1] = new SettingItem.ClickItem(userName != null ? userName : "N/A", accountSubtitle, new Function1<SettingItem.ClickItem, Unit>() {
            @Override
            public final Unit invoke(SettingItem.ClickItem it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                presenter.editAccount();
                return Unit.INSTANCE;
            }
        });
        settingItems[2] = new SettingItem.HeaderItem(sectionNotifications);
        // The starting checked state comes from isNotificationsEnabled read above; the callback
        // passes the item's checked flag to the presenter.
        settingItems[3] = new SettingItem.ToggleItem(notificationTitle, notificationSubtitle, isNotificationsEnabled, new Function1<SettingItem.ToggleItem, Unit>() {
            @Override
            public final Unit invoke(SettingItem.ToggleItem it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                presenter.setNotificationsEnabled(it.checked);
                return Unit.INSTANCE;
            }
        });
        settingItems[4] = new SettingItem.HeaderItem(sectionData);
        // Works like the notifications toggle, but its starting state comes from isDataEnabled and
        // it reports through setDataEnabled.
        settingItems[5] = new SettingItem.ToggleItem(dataTitle, dataSubtitle, isDataEnabled, new Function1<SettingItem.ToggleItem, Unit>() {
            @Override
            public final Unit invoke(SettingItem.ToggleItem it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                presenter.setDataEnabled(it.checked);
                return Unit.INSTANCE;
            }
        });
        settingItems[6] = new SettingItem.HeaderItem(sectionInfo);
        // The version row is informational only.
        settingItems[7] = new SettingItem.ClickItem(versionTitle, NoOpClickHandler.INSTANCE);
        // Rows 8 to 12 each pass one presenter call as their callback: terms, privacy policy,
        // support, account deletion and sign-out.
        settingItems[8] = new SettingItem.ClickItem(termsTitle, new Function1<SettingItem.ClickItem, Unit>() {
            @Override
            public final Unit invoke(SettingItem.ClickItem it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                presenter.openTerms();
                return Unit.INSTANCE;
            }
        });
        settingItems[9] = new SettingItem.ClickItem(privacyTitle, new Function1<SettingItem.ClickItem, Unit>() {
            @Override
            public final Unit invoke(SettingItem.ClickItem it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                presenter.openPrivacyPolicy();
                return Unit.INSTANCE;
            }
        });
        settingItems[10] = new SettingItem.ClickItem(supportTitle, new Function1<SettingItem.ClickItem, Unit>() {
            @Override
            public final Unit invoke(SettingItem.ClickItem it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                presenter.contactSupport();
                return Unit.INSTANCE;
            }
        });
        settingItems[11] = new SettingItem.ClickItem(deleteAccountTitle, new Function1<SettingItem.ClickItem, Unit>() {
            @Override
            public final Unit invoke(SettingItem.ClickItem it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                presenter.deleteAccount();
                return Unit.INSTANCE;
            }
        });
        settingItems[12] = new SettingItem.ClickItem(signOutTitle, new Function1<SettingItem.ClickItem, Unit>() {
            @Override
            public final Unit invoke(SettingItem.ClickItem it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                presenter.signOut();
                return Unit.INSTANCE;
            }
        });
        // Wraps the array as a list without copying, which is why the list cannot change size.
        return kotlin.collections.ArraysKt.asList(settingItems);
    }
}
