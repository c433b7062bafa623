/*
 * Wraps a Kotlin function as a LiveData Observer. It also exposes that function as its delegate,
 * so equality and hashing follow the wrapped function.
 */
package com.garrinor.nextgen.activities.location_and_address

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// ═══════════════════════════════════════════════════════════
//  LiveData ObserverAdapter wrapper
//  Bridges Kotlin lambdas into Java's SAM-based observe().
// ═══════════════════════════════════════════════════════════

class ObserverAdapter<T>(private val callback: (T) -> Unit) :
    Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) = callback(value)

    override fun getFunctionDelegate(): Function<*> = callback

    /**
     * Two adapters around the same callback compare equal, which lets an observer be looked up or
     * removed through a fresh adapter.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
                callback == other.functionDelegate

    override fun hashCode(): Int = callback.hashCode()
}
