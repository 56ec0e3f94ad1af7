/*
 * Gives MVP fragments a shared lifecycle. Dependencies are injected on attach. The layout named by
 * the subclass is inflated and bound to view fields when the view is created. The presenter is
 * started on resume and stopped on pause. View bindings are released when the view is destroyed,
 * and keyboard and loading requests go to the host activity, which must be an MvpActivity.
 */
package io.velsavio.capture.framework

import android.annotation.TargetApi
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import butterknife.Unbinder
import dagger.android.support.AndroidSupportInjection
import io.velsavio.capture.framework.android.AppUtils
import io.velsavio.capture.framework.logging.LifecycleAware
import io.velsavio.capture.framework.logging.Logger
import io.velsavio.capture.framework.logging.tagFor
import io.velsavio.capture.framework.scheduler.DefaultSchedulerProvider
import io.velsavio.capture.framework.scheduler.SchedulerProvider

/**
 * Base Fragment class for implementing the MVP Pattern.
 */
abstract class MvpBaseFragment<P : Presenter<out MvpView<out P>>> : Fragment(), LifecycleAware, MvpView<P> {

    private var unbinder: Unbinder? = null // we need this to unbind ButterKnife Views
    private val className = this.javaClass.simpleName

    /**
     * Defaults to DefaultSchedulerProvider, and it is a public var, so it can be replaced after
     * construction.
     */
    var schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()

    /**
     * The `Presenter` object that will carry out the `Fragment` business logic and presentation mapping
     */
    lateinit var presenter: P

    /**
     * Must return the layout resource for this `Fragment` view layout
     */
    protected abstract fun getLayoutResId(): Int

    /**
     * Use to initiate UI Views if needed.
     */
    protected abstract fun createRootView(): View?

    /**
     * Helper method to retrieve the host `AppCompatActivity`.
     */
    protected val appCompatActivity: AppCompatActivity
        get() = activity as AppCompatActivity


    @TargetApi(23)
    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected fields are already set by the time any
        // later lifecycle step reads them.
        AndroidSupportInjection.inject(this)
        Logger.debug(tagFor(this), message = { ".injectOnAttachToContext() - fragment injected"})
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.debug(tagFor(this), message = { ".onCreateView()"})
        val layoutId = getLayoutResId()
        // A layout id of zero or below is logged and then stops view creation with an exception.
        if(layoutId <= 0) {
            Logger.error(tagFor(this), message = { ".onCreateView() - invalid layout for fragment"})
            throw IllegalStateException("Invalid view layout for fragment")
        }

        Logger.debug(tagFor(this), message = { ".onCreateView() - inflating fragment layout"})
        val rootView: View = inflater.inflate(layoutId, container, false)

        Logger.debug(tagFor(this), message = { ".onCreateView() - bind activity views"})
        unbinder = ButterKnife.bind(this, rootView)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.debug(tagFor(this), message = { ".onViewCreated()"})
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        Logger.debug(tagFor(this), message = { ".onResume() - entered"})
        super.onResume()

        // presenter is lateinit, so resuming before it is assigned throws. Start and stop are
        // paired with resume and pause, so the presenter runs only while the fragment is resumed.
        presenter.onStart()
    }

    override fun onPause() {
        Logger.debug(tagFor(this), message = { ".onPause() - entered"})
        presenter.onStop()

        super.onPause()
    }

    override fun onDestroyView() {
        // unbinder stays null if onCreateView never bound any views; in that case nothing is
        // unbound.
        unbinder?.unbind()
        super.onDestroyView()
    }

    final override fun hideKeyboard() {
        // The cast throws if the host activity is not an MvpActivity, and so do the casts in the
        // loading methods below.
        AppUtils.hideKeyboardFromActivity(activity as MvpActivity<*>)
    }

    final override fun showLoading() {
        (activity as MvpActivity<*>).showLoading()
    }

    final override fun hideLoading() {
        (activity as MvpActivity<*>).hideLoading()
    }

}
