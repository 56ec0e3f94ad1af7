package io.velsavio.capture.framework.text

import android.net.Uri
import kotlin.text.StringsKt

fun String.toUpperCaseNoSpaces(): String {
    val secondLetter = StringsKt.b(this, " ", "").run {
        if (this.isEmpty()) this@toUpperCaseNoSpaces.firstChar().toString()
        else StringsKt.d(this@toUpperCaseNoSpaces).toString() + this.firstChar()
    }

    return secondLetter.toUpperCase()
}

/**
 * An empty input gives an empty string instead of throwing on index 0.
 */
private fun CharSequence.firstChar(): CharSequence = if (this.isEmpty()) "" else this[0].toString()

fun String.ensureHttpScheme(): String {
    return if (Regex("^(https?)://.*$").a(this)) {
        this
    } else {
        "http://$this"
    }
}

/**
 * Uri.parse does not validate, so malformed text still yields a Uri.
 */
fun String.toUri(): Uri = Uri.parse(this)
