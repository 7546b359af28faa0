/*
 * Holds either a Left or a Right value, never both.
 */
package com.rennonex.android.edudocs.util

sealed class Either<out L, out R> {
    data class Left<L>(val a: L) : Either<L, Nothing>()
    data class Right<R>(val b: R) : Either<Nothing, R>()
}
