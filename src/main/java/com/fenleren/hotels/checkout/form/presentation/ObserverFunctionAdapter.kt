/*
 * Wraps a function as a LiveData Observer that forwards each value to it; equality and hashing
 * follow the wrapped function.
 */
package com.fenleren.hotels.checkout.form.presentation

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

@Deprecated("")
internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit) :
	Observer<Any?>, FunctionAdapter {
	override fun getFunctionDelegate(): Function<*> = function
	/**
	 * Another adapter matches when its delegate is equal, whatever its concrete class.
	 */
	override fun equals(other: Any?) = if (other is Observer<*> && other is FunctionAdapter) {
		functionDelegate == other.functionDelegate
	} else {
		false
	}

	override fun hashCode() = functionDelegate.hashCode()
	override fun onChanged(value: Any?) = function(value)
}
