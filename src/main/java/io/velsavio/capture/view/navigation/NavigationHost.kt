package io.velsavio.capture.view.navigation

import android.app.Activity
import android.content.Intent

/**
 * Where navigation starts from: an activity, or a fragment's activity.
 */
interface NavigationHost {

    val hostActivity: Activity

    fun startActivity(intent: Intent)
}
