/*
 * Turns each kind of destination into an activity start from the given host: a web page becomes a
 * view intent for its URL, and the dialog destination opens password recovery.
 */
package io.velsavio.capture.view.navigation

import android.content.Intent
import android.net.Uri
import io.velsavio.capture.feature.authentication.forgotpassword.PasswordRecoveryActivity
import io.velsavio.capture.feature.projectintro.ProjectIntroActivty
import io.velsavio.capture.feature.splash.SplashActivity

object NavigationHelper {

    @JvmStatic
    fun navigate(host: NavigationHost, destination: NavigationDestination) {
        when (destination) {
            is WebPage -> host.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(destination.url)))
            is DialogDestination -> host.startActivity(Intent(host.hostActivity, PasswordRecoveryActivity::class.java))
            is DeepLinkDestination -> {
                val projectId = destination.projectId
                if (projectId != null) {
                    // A link with a project id opens that project's intro through its own start
                    // helper rather than host.startActivity; a link without one restarts the app
                    // from the splash screen.
                    ProjectIntroActivty.start(host.hostActivity, projectId)
                } else {
                    host.startActivity(Intent(host.hostActivity, SplashActivity::class.java))
                }
            }
        }
    }
}
