package io.velsavio.capture.framework.util

/**
 * Null-safe emptiness checks.
 */
object StringUtils {

    /**
     * True for null and for text of length 0.
     */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.length == 0

    /**
     * True for a null or empty collection.
     */
    @JvmStatic
    fun isNullOrEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()
}
