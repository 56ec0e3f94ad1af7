@file:JvmName("FragmentExtensions")

package io.velsavio.capture.view.extensions

import android.content.Context
import android.support.v4.app.Fragment

/**
 * The fragment's context; throws when the fragment is not attached.
 */
val Fragment.requiredContext: Context
    @JvmName("requiredContext")
    get() = context ?: throw IllegalStateException("Fragment $this not attached to a context.")
