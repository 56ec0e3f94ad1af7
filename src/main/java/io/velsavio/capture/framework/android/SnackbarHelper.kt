package io.velsavio.capture.framework.android

import android.support.annotation.StringRes
import android.support.design.widget.Snackbar
import android.view.View
import com.velsavio.yogcapture.R

/**
 * Shows short messages as snackbars anchored on the given view.
 */
object SnackbarHelper {

    @JvmStatic
    fun showError(view: View, @StringRes messageRes: Int) {
        Snackbar.make(view, messageRes, Snackbar.LENGTH_LONG).show()
    }

    @JvmStatic
    fun showErrorFromResource(view: View, @StringRes messageRes: Int) {
        showError(view, messageRes)
    }

    @JvmStatic
    fun showInfo(view: View, @StringRes messageRes: Int) {
        Snackbar.make(view, messageRes, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Without texts given, tells the user to sign in and offers the action that does it.
     */
    fun showWithAction(
        view: View,
        @StringRes textRes: Int = R.string.velsavio_error_authentication_required,
        @StringRes actionTextRes: Int = R.string.velsavio_error_authentication_required_action,
        onAction: () -> Unit
    ) {
        showWithAction(view, textRes, actionTextRes, onAction, Snackbar.LENGTH_LONG)
    }

    /**
     * duration is one of the Snackbar.LENGTH_* values (LENGTH_LONG is 0).
     */
    @JvmStatic
    fun showWithAction(
        view: View,
        @StringRes textRes: Int,
        @StringRes actionTextRes: Int,
        onAction: () -> Unit,
        duration: Int
    ) {
        Snackbar.make(view, textRes, duration)
            .setAction(actionTextRes) { onAction() }
            .show()
    }
}
