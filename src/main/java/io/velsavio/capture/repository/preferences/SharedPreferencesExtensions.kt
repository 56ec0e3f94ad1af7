package io.velsavio.capture.repository.preferences

import android.content.SharedPreferences

/**
 * Stores one value under key, picking the editor call from the value's type. apply() writes to
 * disk asynchronously.
 */
fun SharedPreferences.put(key: String, value: Any) {
    val editor = edit()
    when (value) {
        is String -> editor.putString(key, value)
        is Boolean -> editor.putBoolean(key, value)
        is Long -> editor.putLong(key, value)
    }
    editor.apply()
}
