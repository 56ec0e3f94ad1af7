/*
 * Text helpers for making initials, adding a URL scheme, parsing a URI and checking for null or
 * empty text.
 */
@file:JvmName("StringUtils")

package io.velsavio.capture.framework.text

import android.net.Uri

fun String.toUpperCaseNoSpaces(): String {
    // Builds initials from the first letter and the first letter after the first space. "john
    // smith" gives "JS", "madonna" gives "M", "john " gives "J" and "" gives "".
    val secondLetter = this.substringAfter(" ", "").run {
        if (this.isEmpty()) this@toUpperCaseNoSpaces.firstChar().toString()
        else this@toUpperCaseNoSpaces.first().toString() + this.firstChar()
    }

    return secondLetter.toUpperCase()
}

fun CharSequence.firstChar(): String = if (this.isEmpty()) "" else this[0].toString()

fun String.ensureHttpScheme(): String {
    return if (Regex("^(https?)://.*$").matches(this)) {
        this
    } else {
        "http://$this"
    }
}

fun String.toUri(): Uri = Uri.parse(this)

/**
 * True for null and for text of length 0.
 */
fun isNullOrEmpty(text: CharSequence?): Boolean = io.velsavio.capture.framework.util.StringUtils.isEmpty(text)
