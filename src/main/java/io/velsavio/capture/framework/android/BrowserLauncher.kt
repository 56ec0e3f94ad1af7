package io.velsavio.capture.framework.android

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v7.app.AppCompatActivity

/**
 * Opens web pages and e-mail drafts in the apps that handle them.
 */
object BrowserLauncher {

    /**
     * Opens the page from the given screen, so it comes back to that screen.
     */
    @JvmStatic
    fun openUrlInApp(url: String, activity: AppCompatActivity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    @JvmStatic
    fun openUrl(url: String, context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * Offers the e-mail apps that can send the draft. Returns false, and starts nothing, when
     * there is none.
     */
    @JvmStatic
    fun sendEmail(context: Context, chooserTitle: String, recipient: String, subject: String, body: String): Boolean {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, body)
        if (intent.resolveActivity(context.packageManager) == null) {
            return false
        }
        context.startActivity(Intent.createChooser(intent, chooserTitle))
        return true
    }
}
