/*
 * Declares the screen contract for reviewing a modified booking. Besides loading and alert
 * display, a presenter pushes the booking id, occupancy, hotel, dates, price summary and
 * cancellation wording through these calls. It also wires the apply button and the rate-details
 * link to a given AdjustedBooking.
 */
package com.fenleren.hotels.bookings.adjustedbooking.presenter

import com.fenleren.hotels.bookings.adjustedbooking.domain.AdjustedBooking
import com.fenleren.hotels.bookings.adjustedbooking.view.PriceSummaryModifyModel
import com.fenleren.hotels.bookings.bookingssummary.domain.HotelViewModel
import com.fenleren.hotels.bookings.bookingssummary.domain.OccupancyViewModel
import com.fenleren.hotels.common.AlertView
import com.fenleren.hotels.common.LoadingView
import com.fenleren.hotels.common.domain.PriceSummary
import com.fenleren.hotels.common.view.viewmodel.DatesViewModel

interface AdjustedBookingSummaryView : LoadingView, AlertView {

    fun displayBookingId(bookingId: String)
    fun displayOccupancyInfo(occupancy: OccupancyViewModel)
    /**
     * Takes the raw summary with notes and flags; displayPriceSummaryNew below takes a ready-built
     * PriceSummaryModifyModel instead.
     */
    fun displayPriceSummary(priceSummary: PriceSummary, bookingNotes: List<String>, promotionCode: String?, taxIncludedRegion: Boolean, freeCancellationUpTo: String?)
    fun displayHotel(hotel: HotelViewModel)
    fun displayDates(dates: DatesViewModel)
    fun setCancellationAndRateDetails(summary: AdjustedBooking)

    /**
     * Shows the new total together with the price difference, while setConditionsPrice shows a
     * total alone, which may be null.
     */
    fun setConditionsPriceNew(totalWithTax: String, priceDiff: String)
    fun setupApplyButton(summary: AdjustedBooking)
    fun setConditionsPrice(totalWithTax: String?)
    fun showModifyPrepaidLabel(isVisible: Boolean)
    fun displayPriceSummaryNew(model: PriceSummaryModifyModel)

}
