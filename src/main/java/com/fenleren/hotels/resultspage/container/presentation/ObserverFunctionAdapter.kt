/*
 * Wraps a plain function as a LiveData Observer and exposes that function as its FunctionAdapter
 * delegate, so equality and hashing follow the wrapped function.
 */
package com.fenleren.hotels.resultspage.container.presentation

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>,
                                                                                FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Any object that is both an Observer and a FunctionAdapter is equal when its delegate equals
     * this function, which keeps equals consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean = if (other is Observer<*> && other is FunctionAdapter) {
        getFunctionDelegate() == other.getFunctionDelegate()
    } else {
        false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }

}
