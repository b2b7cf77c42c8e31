/*
 * Gathers the stay dates, the per-night price rows and the rate conditions shown for a rate, built
 * from a search, a stay, a pre-booking or a booking. Each constructor takes the dates and a Rate
 * from its source and maps every Night to a NightViewModel. Only the search-based constructor that
 * takes an exchange rate applies it, to both the night prices and the conditions. The last
 * constructor reads its nights from the undiscounted rate but its conditions from the discounted
 * one, and it yields an empty nights list when there is no undiscounted rate.
 */
package com.fenleren.hotels.common.view.viewmodel

import android.os.Parcelable
import androidx.compose.runtime.Stable
import com.fenleren.hotels.common.domain.Booking
import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.PreBooking
import com.fenleren.hotels.common.domain.Rate
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.domain.StayBookings
import com.fenleren.hotels.common.view.components.ConditionsViewModel
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDate

@Parcelize
@Stable
data class RateConditionsViewModel(
    val checkInDate: LocalDate,
    val checkOutDate: LocalDate,
    val nights: List<NightViewModel>,
    val conditions: ConditionsViewModel
) : Parcelable {

    constructor(
        searchPreferences: SearchPreferences,
        rate: Rate,
        exchangeRate: ExchangeRate?
    ) : this(
        checkInDate = searchPreferences.checkInDate,
        checkOutDate = searchPreferences.checkOutDate,
        nights = rate.nights.map { night ->
            NightViewModel(
                night = night,
                exchangeRate = exchangeRate
            )
        },
        conditions = ConditionsViewModel(rate.conditions).also {
            // Runs convertAmount on the new ConditionsViewModel and keeps that same instance,
            // because also returns its receiver rather than convertAmount's result.
            it.convertAmount(exchangeRate)
        }
    )

    /**
     * Stays, pre-bookings and bookings use the single-argument NightViewModel constructor, which
     * passes no exchange rate to the price conversion.
     */
    constructor(stay: StayBookings) : this(
        checkInDate = stay.checkInDate,
        checkOutDate = stay.checkOutDate,
        nights = stay.rate.nights.map { night -> NightViewModel(night = night) },
        conditions = ConditionsViewModel(stay.rate.conditions)
    )

    constructor(preBooking: PreBooking) : this(
        checkInDate = preBooking.stayDates.checkInDate,
        checkOutDate = preBooking.stayDates.checkOutDate,
        nights = preBooking.stayOccupancy.rate.nights.map { night -> NightViewModel(night = night) },
        conditions = ConditionsViewModel(preBooking.stayOccupancy.rate.conditions)
    )

    /**
     * Same shape as the pre-booking constructor, but the Rate comes from the booking's stayConfirm
     * rather than from stayOccupancy.
     */
    constructor(booking: Booking) : this(
        checkInDate = booking.stayDates.checkInDate,
        checkOutDate = booking.stayDates.checkOutDate,
        nights = booking.stayConfirm.rate.nights.map { night -> NightViewModel(night = night) },
        conditions = ConditionsViewModel(booking.stayConfirm.rate.conditions)
    )

    /**
     * Generates rate conditions for undiscounted rates from discounted rate.
     * @param searchPreferences contains check in & check out dates.
     * @param it is discounted rate with [Rate.undiscountedRate] for generating undiscounted rate.
     */
    constructor(searchPreferences: SearchPreferences, it: Rate) : this(
        checkInDate = searchPreferences.checkInDate,
        checkOutDate = searchPreferences.checkOutDate,
        nights = it.undiscountedRate?.nights?.map { night ->
            NightViewModel(
                night = night,
                priceViewModel = PriceViewModel(night)
            )
        } ?: emptyList(),
        conditions = ConditionsViewModel(it.conditions)
    )
}
