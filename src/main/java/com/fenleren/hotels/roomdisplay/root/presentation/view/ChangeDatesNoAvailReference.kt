/*
 * Binds the presenter's no-availability change-dates handler as a zero-argument function object.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.view

import com.fenleren.hotels.roomdisplay.root.presentation.RoomDisplayPresenter

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ChangeDatesNoAvailReference(presenter: RoomDisplayPresenter) :
    FunctionReferenceImpl(0, presenter, RoomDisplayPresenter::class.java, "onChangeDatesNoAvailClicked", "onChangeDatesNoAvailClicked()V", 0),
    () -> Any? {
    /**
     * The base class keeps the presenter as its receiver; this casts it back and calls the
     * handler.
     */
    override fun invoke() {
        (receiver as RoomDisplayPresenter).onChangeDatesNoAvailClicked()
    }
}
