package io.velsavio.capture.view.navigation

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment

/**
 * Navigates from a fragment: activities start through the fragment, so results come back to it.
 */
class FragmentNavigationSyntax(private val fragment: Fragment) : NavigationHost {

    override val hostActivity: Activity
        get() = fragment.requireActivity()

    override fun startActivity(intent: Intent) = fragment.startActivity(intent)
}
