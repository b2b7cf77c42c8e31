/*
 * Adapts a lambda to a LiveData Observer whose equality and hash follow the wrapped function. Two
 * adapters around the same function therefore count as one observer.
 */
package com.fenleren.hotels.checkout.payment_methods.presentation

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LifecycleObserverAdapter<T>(
    private val function: (T?) -> Unit,
) : Observer<T?>, FunctionAdapter {
    override fun onChanged(value: T?) {
        function(value)
    }

    override fun getFunctionDelegate() = function
    override fun equals(other: Any?): Boolean {
        // This matches any Observer that is also a FunctionAdapter with the same delegate.
        return other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode() = function.hashCode()
}
