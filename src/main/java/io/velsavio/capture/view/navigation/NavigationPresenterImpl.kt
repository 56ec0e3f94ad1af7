/*
 * A navigation host backed directly by an activity, which serves as the host activity and starts
 * every intent.
 */
package io.velsavio.capture.view.navigation

import android.app.Activity
import android.content.Intent

class NavigationPresenterImpl(private val activity: Activity) : NavigationPresenter {

    override val hostActivity: Activity
        get() = activity

    override fun startActivity(intent: Intent) = activity.startActivity(intent)
}
