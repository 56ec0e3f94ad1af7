@file:JvmName("TagProvider")

package io.velsavio.capture.framework.logging

/**
 * The log tag of an object: the simple name of its class.
 */
fun tagFor(any: Any): String = any.javaClass.simpleName

fun tagOf(any: Any): String = tagFor(any)
