/*
 * Wraps a function as a LiveData Observer; equality and hashing follow the wrapped function, so
 * wrappers of the same function compare equal.
 */
package com.garrinor.activity.orderstatus

import androidx.lifecycle.Observer

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = function(value)

    override fun equals(other: Any?): Boolean =
        other is FunctionObserver<*> && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
