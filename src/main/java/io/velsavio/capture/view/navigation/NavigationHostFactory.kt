/*
 * Wraps a fragment as a navigation host for Java callers.
 */
package io.velsavio.capture.view.navigation

import android.support.v4.app.Fragment

object NavigationHostFactory {

    @JvmStatic
    fun create(fragment: Fragment): FragmentNavigationSyntax = FragmentNavigationSyntax(fragment)
}
