/*
 * Passes each log call on to the planted trees. Every logging entry point, whatever its name, ends
 * in logWithLevel with an Android priority, and the tag and throwable defaults are resolved on the
 * way. The tree list is the only shared state and is guarded by locking the list itself: plant
 * appends under that lock, and logWithLevel copies the list under the same lock before logging.
 */
package io.velsavio.capture.framework.logging

import android.util.Log

/**
 * Logging facade. Messages are built lazily and handed to every planted [LoggingTree]; with no
 * tree planted nothing is logged and no message is built.
 *
 * The forms taking a trailing `defaults` int are the Java spelling of a Kotlin call with default
 * arguments: bit 0 set means the tag is left at its default, bit 1 the throwable.
 */
object Logger {

    /**
     * Used whenever the resolved tag is null, for example after tagOrDefault drops it.
     */
    private const val DEFAULT_TAG = "Capture"

    /**
     * Lets Java code hold the object as a value through a static field.
     */
    @JvmField
    val instance: Logger = this

    private val trees = mutableListOf<LoggingTree>()

    @JvmStatic
    fun plant(tree: LoggingTree) {
        // Trees are never removed, and a tree planted twice logs each message twice.
        synchronized(trees) { trees.add(tree) }
    }

    @JvmStatic
    @JvmOverloads
    fun trace(tag: String? = null, throwable: Throwable? = null, message: () -> String) =
        logWithLevel(tag, throwable, message, Log.VERBOSE)

    @JvmStatic
    @JvmOverloads
    fun debug(tag: String? = null, throwable: Throwable? = null, message: () -> String) =
        logWithLevel(tag, throwable, message, Log.DEBUG)

    @JvmStatic
    @JvmOverloads
    fun d(tag: String? = null, throwable: Throwable? = null, message: () -> String) =
        logWithLevel(tag, throwable, message, Log.DEBUG)

    @JvmStatic
    @JvmOverloads
    fun log(tag: String? = null, throwable: Throwable? = null, message: () -> String) =
        logWithLevel(tag, throwable, message, Log.DEBUG)

    /**
     * Only bit 0 of defaults matters here, since this form has no throwable to drop.
     */
    @JvmStatic
    fun log(tag: String?, message: () -> String, defaults: Int) =
        logWithLevel(tagOrDefault(tag, defaults), null, message, Log.DEBUG)

    @JvmStatic
    fun log(tag: String?, throwable: Throwable?, message: () -> String, defaults: Int) =
        logWithLevel(tagOrDefault(tag, defaults), throwableOrDefault(throwable, defaults), message, Log.DEBUG)

    @JvmStatic
    @JvmOverloads
    fun logCall(tag: String? = null, message: () -> String) =
        logWithLevel(tag, null, message, Log.DEBUG)

    @JvmStatic
    @JvmOverloads
    fun info(tag: String? = null, throwable: Throwable? = null, message: () -> String) =
        logWithLevel(tag, throwable, message, Log.INFO)

    @JvmStatic
    @JvmOverloads
    fun warn(tag: String? = null, throwable: Throwable? = null, message: () -> String) =
        logWithLevel(tag, throwable, message, Log.WARN)

    @JvmStatic
    fun warn(tag: String?, message: () -> String, defaults: Int) =
        logWithLevel(tagOrDefault(tag, defaults), null, message, Log.WARN)

    @JvmStatic
    @JvmOverloads
    fun error(tag: String? = null, throwable: Throwable? = null, message: () -> String) =
        logWithLevel(tag, throwable, message, Log.ERROR)

    @JvmStatic
    fun error(tag: String?, throwable: Throwable?, message: () -> String, defaults: Int) =
        logWithLevel(tagOrDefault(tag, defaults), throwableOrDefault(throwable, defaults), message, Log.ERROR)

    @JvmStatic
    @JvmOverloads
    fun e(tag: String? = null, throwable: Throwable? = null, message: () -> String) =
        logWithLevel(tag, throwable, message, Log.ERROR)

    @JvmStatic
    fun e(tag: String?, throwable: Throwable?, message: () -> String, defaults: Int) =
        logWithLevel(tagOrDefault(tag, defaults), throwableOrDefault(throwable, defaults), message, Log.ERROR)

    @JvmStatic
    fun logError(tag: String?, throwable: Throwable?, message: () -> String) =
        logWithLevel(tag, throwable, message, Log.ERROR)

    @JvmStatic
    fun logError(tag: String?, throwable: Throwable?, message: () -> String, defaults: Int) =
        logWithLevel(tagOrDefault(tag, defaults), throwableOrDefault(throwable, defaults), message, Log.ERROR)

    @JvmStatic
    fun logWithError(tag: String?, throwable: Throwable?, message: () -> String, defaults: Int) =
        logWithLevel(tagOrDefault(tag, defaults), throwableOrDefault(throwable, defaults), message, Log.ERROR)

    @JvmStatic
    fun logWithLevel(tag: String?, message: () -> String, priority: Int) =
        logWithLevel(tag, null, message, priority)

    @JvmStatic
    fun logWithLevel(tag: String?, throwable: Throwable?, message: () -> String, priority: Int) {
        // Because the trees run on a copy outside the lock, a tree planted during this loop takes
        // part only from the next call on and cannot break the iteration.
        val planted = synchronized(trees) { trees.toList() }
        if (planted.isEmpty()) {
            return
        }
        // The message is built once, only after the empty check, and the same text goes to every
        // tree; if the lambda throws, the exception reaches the caller.
        val text = message()
        planted.forEach { it.log(priority, tag ?: DEFAULT_TAG, text, throwable) }
    }

    /**
     * defaults 1 or 3 gives a null tag, which logWithLevel turns into DEFAULT_TAG, while defaults
     * 2 keeps the tag; in the same way, bit 1 (defaults 2 or 3) makes throwableOrDefault return
     * null.
     */
    private fun tagOrDefault(tag: String?, defaults: Int): String? = if (defaults and 1 != 0) null else tag

    private fun throwableOrDefault(throwable: Throwable?, defaults: Int): Throwable? =
        if (defaults and 2 != 0) null else throwable
}
