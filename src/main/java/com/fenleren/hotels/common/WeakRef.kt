/*
 * Creates a WeakRef holding the given value, as shorthand for its constructor.
 */
package com.fenleren.hotels.common

fun <T> weak(value: T): WeakRef<T> = WeakRef(value)
