package io.velsavio.capture.view.extensions

import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

/**
 * Emits one item per click on the view. Subscribing sets the view's click listener.
 */
object RxClicks {

    @JvmStatic
    fun clicks(view: View): Observable<Any> = view.clicks()

    @JvmStatic
    fun observeClicks(view: View): Observable<Any> = view.clicks()
}

fun View.clicks(): Observable<Any> = RxView.clicks(this)
