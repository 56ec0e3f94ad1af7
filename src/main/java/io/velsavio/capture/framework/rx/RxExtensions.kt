/*
 * Kotlin extension functions that pass each receiver, as the first argument, to the same-named
 * static helper of RxExtensionsKt and return its result unchanged. The JvmName gives this file's
 * own class the name RxExtensions, because its default name would be RxExtensionsKt, the class it
 * calls.
 */
@file:JvmName("RxExtensions")

package io.velsavio.capture.framework.rx

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.velsavio.capture.framework.scheduler.SchedulerProvider

/**
 * Extension forms of the helpers in RxExtensionsKt, for Kotlin callers.
 */
fun <T> Observable<T>.applySchedulers(schedulerProvider: SchedulerProvider? = null): Observable<T> =
    RxExtensionsKt.applySchedulers(this, schedulerProvider)

/**
 * The schedulerProvider default of null is passed on as is; what null selects is decided by
 * RxExtensionsKt.
 */
fun <T> Flowable<T>.applySchedulers(schedulerProvider: SchedulerProvider? = null): Flowable<T> =
    RxExtensionsKt.applySchedulers(this, schedulerProvider)

fun <T> Maybe<T>.applySchedulers(schedulerProvider: SchedulerProvider? = null): Maybe<T> =
    RxExtensionsKt.applySchedulers(this, schedulerProvider)

fun <T> Single<T>.applySchedulers(schedulerProvider: SchedulerProvider? = null): Single<T> =
    RxExtensionsKt.applySchedulers(this, schedulerProvider)

fun Completable.applySchedulers(schedulerProvider: SchedulerProvider? = null): Completable =
    RxExtensionsKt.applySchedulers(this, schedulerProvider)

/**
 * Each add form passes the manager through, and the helper it calls decides which group the
 * disposable joins.
 */
fun Disposable.addTo(disposableManager: DisposableManager) =
    RxExtensionsKt.addTo(this, disposableManager)

fun Disposable.addToPrimary(disposableManager: DisposableManager) =
    RxExtensionsKt.addToPrimary(this, disposableManager)

fun Disposable.addToSecondary(disposableManager: DisposableManager) =
    RxExtensionsKt.addToSecondary(this, disposableManager)
