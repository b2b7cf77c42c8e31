/*
 * Refreshing the payment method only re-runs the presenter's view update.
 */
package com.fenleren.hotels.roomdisplay.root.presentation

suspend fun RoomDisplayPresenter.refreshPaymentMethod() = updateView()
