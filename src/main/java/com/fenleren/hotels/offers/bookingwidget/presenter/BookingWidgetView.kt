/*
 * Contract the booking widget presenter drives. Display and show/hide calls push state to the
 * screen, and a few queries let the presenter read form state back before it acts.
 */
package com.fenleren.hotels.offers.bookingwidget.presenter

import com.fenleren.hotels.common.AlertView
import com.fenleren.hotels.common.LoadingView
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.SearchOccupancy
import org.threeten.bp.LocalDate

interface BookingWidgetView : AlertView, LoadingView {
    /**
     * Lets the presenter check that a country was picked before it searches, since only the view
     * holds the field text.
     */
    fun countryIsNotEmpty(): Boolean

    fun showCountryError()

    fun hideCountryError()

    fun displayCheckIn(checkInDate: LocalDate)

    fun displayCheckOut(checkOutDate: LocalDate)

    fun displayOccupancy(rooms: Int, searchOccupancy: List<SearchOccupancy>)

    /**
     * Returns the raw field text, so the presenter decides what an empty or blank code means.
     */
    fun getPromotionalCode(): String

    fun displayCountry(country: String)

    fun displayCity(city: String)

    fun hideCity()

    fun showMultiOfferFields()

    fun hideMultiOfferFields()

    fun showPromotionalCode()

    fun hidePromotionalCode()

    fun resetPromotionalCode()

    fun isPromotionalCodeVisible(): Boolean

    fun displaySpecialRate(rateSearchType: RateSearchType)

    fun hideSpecialRate()

    fun setLabelShowRatesOnButton()

    fun displayCountyAndCity(country: String, city: String)
}
