package io.velsavio.capture.view.ext

import android.support.annotation.StringRes
import android.support.design.widget.TextInputLayout
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable

/**
 * Text, errors and text changes of a TextInputLayout's edit text.
 */
object ViewActions {

    @JvmStatic
    fun getText(layout: TextInputLayout): String = layout.text()

    @JvmStatic
    fun getInputText(layout: TextInputLayout): String = layout.text()

    @JvmStatic
    fun showError(layout: TextInputLayout, @StringRes message: Int) = layout.showError(message)

    @JvmStatic
    fun setError(layout: TextInputLayout, @StringRes message: Int) = layout.showError(message)

    @JvmStatic
    fun clearError(layout: TextInputLayout) = layout.clearError()

    @JvmStatic
    fun textChanges(layout: TextInputLayout): Observable<CharSequence> = layout.textChanges()

    @JvmStatic
    fun observeTextChanges(layout: TextInputLayout): Observable<CharSequence> = layout.textChanges()

    @JvmStatic
    fun observeText(layout: TextInputLayout): Observable<CharSequence> = layout.textChanges()
}

fun TextInputLayout.text(): String = editText?.text?.toString() ?: ""

fun TextInputLayout.showError(@StringRes message: Int) {
    error = context.getString(message)
}

fun TextInputLayout.clearError() {
    error = null
}

/**
 * Emits every change of the text, not the text it holds on subscribe: a screen that checks its
 * fields as they are typed shows no error before the user types.
 */
fun TextInputLayout.textChanges(): Observable<CharSequence> = RxTextView.textChanges(editText!!).skipInitialValue()
