/*
 * Base fragment for feature screens that have a toolbar, and a shared FeatureView implementation
 * that reports errors through snackbars. onCreateView looks up the app bar and toolbar in the
 * inflated layout. onAttach requires a FeatureActivity host and keeps it as the ToolbarListener
 * that receives menu clicks. The setup helpers only work after onCreateView has run, because
 * before that the views are null and the helpers return without doing anything. Snackbars attach
 * to the activity's anchor view when it has one, and otherwise to this fragment's root view.
 */
package io.velsavio.capture.feature.base

import android.content.Context
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.velsavio.yogcapture.R
import io.velsavio.capture.framework.MvpBaseFragment
import io.velsavio.capture.framework.android.AppUtils
import io.velsavio.capture.framework.android.SnackbarHelper
import io.velsavio.capture.framework.logging.Logger

abstract class ToolbarFragment<P : FeaturePresenter<out FeatureView<out P>>> : MvpBaseFragment<P>(),
                                                                               Toolbar.OnMenuItemClickListener,
                                                                               FeatureView<P> {
    /**
     * Stays null until onCreateView runs, and also when the layout has no view with this id.
     */
    protected var toolbar: Toolbar? = null
    private var appBar: AppBarLayout? = null

    /**
     * Set in onAttach; onMenuItemClick uses it with !!, so menu clicks need an attached fragment.
     */
    private var toolbarListener: ToolbarListener? = null

    private val featureActivity: FeatureActivity<*>?
        get() = activity as FeatureActivity<*>?

    override fun createRootView(): View? {
        // The activity's anchor view takes priority over the fragment's own view; the result is
        // null only if neither exists.
        val anchor = appCompatActivity.findViewById<View>(R.id.velsavio_anchor_view)
        return anchor ?: view
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        appBar = view?.findViewById(R.id.velsavio_navigation_appbar)
        toolbar = view?.findViewById(R.id.velsavio_navigation_toolbar)
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is FeatureActivity<*>) {
            throw ClassCastException("${context!!} must extends from FeatureBaseActivity")
        }

        // This cast succeeds only if the FeatureActivity also implements ToolbarListener.
        toolbarListener = context as ToolbarListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The activity's return value tells the toolbar whether it handled the click.
        return toolbarListener!!.onMenuItemSelected(item)
    }

    protected fun setupNavigation() {
        // A title of 0 leaves the current title unchanged and only adds the back icon.
        applyToolbar(0, true)
    }

    protected fun setupToolbar(@StringRes titleRes: Int, showNavigation: Boolean) {
        applyToolbar(titleRes, showNavigation)
    }

    private fun applyToolbar(@StringRes titleRes: Int, showNavigation: Boolean) {
        if (toolbar == null) {
            return
        }

        // 0 is never a valid resource id, so it means "keep the existing title".
        if (titleRes != 0) {
            toolbar!!.setTitle(titleRes)
        }

        if (showNavigation) {
            toolbar!!.navigationIcon = AppUtils.loadTintedDrawable(activity, R.drawable.ic_navigation_back,
                    R.attr.velsavioAppBarForegroundColor)
            // Back clicks go to onNavigationClick, which does nothing unless a subclass overrides
            // it.
            toolbar!!.setNavigationOnClickListener { onNavigationClick() }
        }
    }

    /**
     * Update the navigation icon color based on the visibility of the toolbar.
     */
    protected fun setupScrollListener() {
        if (appBar == null || toolbar == null) {
            return
        }

        appBar!!.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val offset = Math.abs(verticalOffset)
            val totalScrollRange = appBarLayout.totalScrollRange
            // The bar counts as collapsed only at full scroll. With a range of 200, an offset of
            // -200 gives the foreground tint and -50 gives the inverse tint.
            val collapsed = offset - totalScrollRange == 0
            if (collapsed) {
                toolbar!!.navigationIcon = AppUtils.loadTintedDrawable(activity,
                                                                       R.drawable.ic_navigation_back,
                                                                       R.attr.velsavioAppBarForegroundColor)
            } else {
                toolbar!!.navigationIcon = AppUtils.loadTintedDrawable(activity,
                                                                       R.drawable.ic_navigation_back,
                                                                       R.attr.velsavioAppBarForegroundInverseColor)
            }
        })
    }

    /* FeatureView implementation methods */

    override fun showGenericError() {
        showMessage(R.string.velsavio_error_generic)
    }

    override fun showNetworkError() {
        showMessage(R.string.velsavio_error_network)
    }

    override fun showAuthenticationRequired() {
        // The snackbar's action button starts authentication through the host activity.
        SnackbarHelper.showWithAction(createRootView()!!) { startAuthentication() }
    }

    override fun startAuthentication() {
        // featureActivity is null when the fragment is detached, so the call is logged and
        // dropped.
        if (featureActivity == null) {
            Logger.log { "showAuthentication() entered, but activity was null" }
            return
        }

        featureActivity!!.startAuthentication()
    }

    protected open fun onNavigationClick() {

    }

    protected fun showMessage(@StringRes messageRes: Int) {
        // Despite the name, this shows the error-styled snackbar, which the generic and network
        // errors use.
        SnackbarHelper.showErrorFromResource(createRootView()!!, messageRes)
    }

    protected fun showErrorMessage(@StringRes messageRes: Int) {
        // Despite the name, this shows the info-styled snackbar.
        SnackbarHelper.showInfo(createRootView()!!, messageRes)
    }

    /**
     * Listener to notify the activity when a menu item has been selected from the toolbar.
     */
    interface ToolbarListener {
        /**
         * Return true when the item was handled.
         */
        fun onMenuItemSelected(item: MenuItem): Boolean
    }
}
