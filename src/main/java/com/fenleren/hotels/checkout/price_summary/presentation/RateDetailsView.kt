/*
 * Takes the hotel's times on success, or the empty render on any failure.
 */
package com.fenleren.hotels.checkout.price_summary.presentation

interface RateDetailsView {

    fun render(checkInTime: String?, checkoutTime: String?)

    fun render()
}
