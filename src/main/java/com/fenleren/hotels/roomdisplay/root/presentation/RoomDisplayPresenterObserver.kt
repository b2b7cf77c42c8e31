/*
 * Adapts a handler to a LiveData Observer; equality and hash follow the handler, so wrappers of
 * one handler match.
 */
package com.fenleren.hotels.roomdisplay.root.presentation

import androidx.lifecycle.Observer

internal class RoomDisplayPresenterObserver<T>(
    private val handler: (T) -> Unit
) : Observer<T> {
    override fun onChanged(t: T) = handler(t)

    override fun equals(other: Any?): Boolean =
        other is RoomDisplayPresenterObserver<*> && handler == other.handler

    override fun hashCode(): Int = handler.hashCode()
}
