@file:JvmName("EitherExtensions")

package io.velsavio.capture.common

/**
 * Kotlin forms of the EitherKt shortcuts, typed for the Either the caller expects.
 */
fun <E, V> left(error: E): Either<E, V> = EitherKt.left(error)

fun <E, V> V.right(): Either<E, V> = EitherKt.right(this)
