/*
 * Settings screen: implements SettingView so the presenter can drive it, and shows the rows built
 * by SettingsAdapter. onViewCreated creates the adapter and attaches it, with a vertical linear
 * layout, to the recycler view; onResume rebuilds the rows so they show the presenter's current
 * state, which requires onViewCreated to have run first. The presenter calls the view methods to
 * open confirmation dialogs whose buttons report back through its confirm or cancel methods, to
 * open web pages through a lazily created navigator, to write support or deletion emails, and to
 * start other activities.
 */
package io.velsavio.capture.feature.setting.general;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.feature.account.AccountActivity;
import io.velsavio.capture.feature.base.ToolbarFragment;
import io.velsavio.capture.feature.main.MainActivity;
import io.velsavio.capture.framework.android.AppUtils;
import io.velsavio.capture.framework.android.BrowserLauncher;
import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.view.extensions.ContextHelper;
import io.velsavio.capture.view.extensions.ViewBindings;
import io.velsavio.capture.view.extensions.ViewProperty;
import io.velsavio.capture.view.navigation.FragmentNavigationSyntax;
import io.velsavio.capture.view.navigation.NavigationDestination;
import io.velsavio.capture.view.navigation.NavigationHelper;
import io.velsavio.capture.view.navigation.NavigationHost;
import io.velsavio.capture.view.navigation.NavigationHostFactory;
import io.velsavio.capture.view.navigation.WebPage;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SettingsFragment extends ToolbarFragment<SettingsPresenter> implements SettingView {
    /**
     * Property metadata passed to the delegates' getValue: index 0 describes the recycler view,
     * index 1 the navigator.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettingsFragment.class), "recyclerView", "getRecyclerView()Landroid/support/v7/widget/RecyclerView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettingsFragment.class), "navigator", "getNavigator()Lio/velsavio/capture/view/navigation/FragmentNavigationSyntax;"))};
    public static final Companion Companion = new Companion();
    private final Lazy navigatorLazy;
    private HashMap _$_findViewCache;
    /**
     * Looks up the recycler view by id through the fragment's view, so it is usable only while
     * that view exists.
     */
    private final ViewProperty recyclerViewDelegate = ViewBindings.bindView(this, R.id.velsavio_recyclerview);
    /**
     * Remains null until onViewCreated runs; onViewCreated and onResume throw
     * UninitializedPropertyAccessException if it is still null.
     */
    private SettingsAdapter adapter;

    public static final class Companion {
        private Companion() {
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The host activity serves as the context; the adapter builds its rows right away in its
        // constructor.
        this.adapter = new SettingsAdapter((Context) getAppCompatActivity(), getPresenter());
        RecyclerView recyclerView = getRecyclerView();
        SettingsAdapter settingsAdapter = this.adapter;
        if (settingsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        recyclerView.setAdapter(settingsAdapter);
        getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public final void onResume() {
        super.onResume();
        SettingsAdapter settingsAdapter = this.adapter;
        if (settingsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        // The whole list is replaced rather than patched, so notifyDataSetChanged redraws every
        // row; for example, after returning from the account screen, the account row shows the new
        // name.
        settingsAdapter.items = settingsAdapter.buildItems();
        settingsAdapter.notifyDataSetChanged();
    }

    @Override
    public final void showEditUserAccount() {
        // The label is passed as a function object instead of a ready string.
        Logger.log(ShowEditAccountLabel.INSTANCE);
        AccountActivity.start((Activity) getAppCompatActivity());
    }

    @Override
    public final void showLogoutDialog() {
        // The dialog's default button behaviour dismisses it after confirmSignOut is called; the
        // negative button also dismisses it explicitly after cancelSignOut.
        new AlertDialog.Builder(ContextHelper.requireContext(this)).setTitle(R.string.setting_dialog_signout_title).setMessage(R.string.setting_dialog_signout_message).setPositiveButton(R.string.setting_dialog_signout_action_positive, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                SettingsFragment.this.getPresenter().confirmSignOut();
            }
        }).setNegativeButton(R.string.setting_dialog_signout_action_negative, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                SettingsFragment.this.getPresenter().cancelSignOut();
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    public final void openTermsAndConditions() {
        NavigationHost navigationHost = (NavigationHost) getNavigator();
        String termsUrl = getString(R.string.velsavio_terms_of_service_url);
        Intrinsics.checkExpressionValueIsNotNull(termsUrl, "getString(R.string.velsavio_terms_of_service_url)");
        // Both legal pages are opened as a WebPage destination built from a URL string resource.
        NavigationHelper.navigate(navigationHost, (NavigationDestination) new WebPage(termsUrl));
    }

    @Override
    public final void openPrivacyPolicy() {
        NavigationHost navigationHost = (NavigationHost) getNavigator();
        String privacyUrl = getString(R.string.velsavio_privacy_policy_url);
        Intrinsics.checkExpressionValueIsNotNull(privacyUrl, "getString(R.string.velsavio_privacy_policy_url)");
        NavigationHelper.navigate(navigationHost, (NavigationDestination) new WebPage(privacyUrl));
    }

    @Override
    public final void openSupport(String userId) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        // All email fields are fetched from resources on each call; each must be non-null, or the
        // checks below throw IllegalStateException.
        String chooserTitle = ContextHelper.requireContext(this).getString(R.string.issue_report_chooser_title);
        String recipient = ContextHelper.requireContext(this).getString(R.string.issue_report_email_recipient);
        String subject = ContextHelper.requireContext(this).getString(R.string.issue_report_email_subject);
        Context requiredContext = ContextHelper.requireContext(this);
        Intrinsics.checkExpressionValueIsNotNull(requiredContext, "requiredContext");
        String packageName = requiredContext.getPackageName();
        // Device description such as the manufacturer and product name joined by one space.
        String device = Build.MANUFACTURER + " " + Build.PRODUCT;
        // The format arguments, in order, are package name, version name, version code, model,
        // device description, OS release and user id, and the body string's placeholders must
        // follow that order.
        String body = ContextHelper.requireContext(this).getString(R.string.issue_report_email_body, new Object[]{packageName, AppUtils.getVersionName(getContext()), AppUtils.getVersionCode(getContext()), Build.MODEL, device, Build.VERSION.RELEASE, userId});
        Context emailContext = ContextHelper.requireContext(this);
        Intrinsics.checkExpressionValueIsNotNull(emailContext, "requiredContext");
        Intrinsics.checkExpressionValueIsNotNull(chooserTitle, "reportChooserTitle");
        Intrinsics.checkExpressionValueIsNotNull(recipient, "reportRecipient");
        Intrinsics.checkExpressionValueIsNotNull(subject, "reportSubject");
        Intrinsics.checkExpressionValueIsNotNull(body, "reportBody");
        // When sendEmail returns false, the error message is shown instead.
        if (!BrowserLauncher.sendEmail(emailContext, chooserTitle, recipient, subject, body)) {
            showMessage(R.string.setting_error_email_activity_not_found);
        }
    }

    @Override
    public final void onLogoutCompleted() {
        MainActivity.Companion companion = MainActivity.Companion;
        Context requiredContext = ContextHelper.requireContext(this);
        Intrinsics.checkExpressionValueIsNotNull(requiredContext, "requiredContext");
        // After logout the main activity is started through its companion helper, using the
        // fragment's context.
        MainActivity.Companion.start(requiredContext);
    }

    @Override
    public final void showDeleteAccountDialog() {
        // The accept button calls confirmDeleteAccount and the cancel button calls
        // cancelDeleteAccount; the dialog closes through the default button behaviour.
        new AlertDialog.Builder(ContextHelper.requireContext(this)).setMessage(R.string.setting_delete_account_confirmation_message).setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                SettingsFragment.this.getPresenter().confirmDeleteAccount();
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                SettingsFragment.this.getPresenter().cancelDeleteAccount();
            }
        }).create().show();
    }

    @Override
    public final void deleteAccount(String userId) {
        // Sends to the same recipient with the same chooser title and the same body arguments as
        // openSupport, but uses the account-deletion subject and body strings.
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        String chooserTitle = ContextHelper.requireContext(this).getString(R.string.issue_report_chooser_title);
        String recipient = ContextHelper.requireContext(this).getString(R.string.issue_report_email_recipient);
        String subject = ContextHelper.requireContext(this).getString(R.string.delete_account_email_subject);
        Context requiredContext = ContextHelper.requireContext(this);
        Intrinsics.checkExpressionValueIsNotNull(requiredContext, "requiredContext");
        String packageName = requiredContext.getPackageName();
        String device = Build.MANUFACTURER + " " + Build.PRODUCT;
        String body = ContextHelper.requireContext(this).getString(R.string.delete_account_email_body, new Object[]{packageName, AppUtils.getVersionName(getContext()), AppUtils.getVersionCode(getContext()), Build.MODEL, device, Build.VERSION.RELEASE, userId});
        Context emailContext = ContextHelper.requireContext(this);
        Intrinsics.checkExpressionValueIsNotNull(emailContext, "requiredContext");
        Intrinsics.checkExpressionValueIsNotNull(chooserTitle, "reportChooserTitle");
        Intrinsics.checkExpressionValueIsNotNull(recipient, "reportRecipient");
        Intrinsics.checkExpressionValueIsNotNull(subject, "reportSubject");
        Intrinsics.checkExpressionValueIsNotNull(body, "reportBody");
        if (!BrowserLauncher.sendEmail(emailContext, chooserTitle, recipient, subject, body)) {
            showMessage(R.string.setting_error_email_activity_not_found);
        }
    }

    private final RecyclerView getRecyclerView() {
        return (RecyclerView) this.recyclerViewDelegate.getValue($$delegatedProperties[0]);
    }

    private final FragmentNavigationSyntax getNavigator() {
        // The first call creates the navigator through NavigationHostFactory with this fragment;
        // later calls reuse that same instance.
        return (FragmentNavigationSyntax) this.navigatorLazy.getValue();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_setting_general;
    }

    /**
     * Empties the view cache when it exists; onDestroyView calls it after the view is torn down.
     */
    public final void clearViewCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public SettingsFragment() {
        // The navigator is created on first use.
        this.navigatorLazy = LazyKt.lazy(new Function0<Object>() {
            @Override
            public final Object invoke() {
                return NavigationHostFactory.create(SettingsFragment.this);
            }
        });
    }
}
