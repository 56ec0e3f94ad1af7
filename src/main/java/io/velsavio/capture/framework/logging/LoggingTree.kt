package io.velsavio.capture.framework.logging

import android.util.Log

/**
 * Writes what [Logger] hands it to the Android log, with the stack trace when there is one.
 */
open class LoggingTree {

    open fun log(priority: Int, tag: String, message: String, throwable: Throwable?) {
        val text = if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable)
        Log.println(priority, tag, text)
    }
}
