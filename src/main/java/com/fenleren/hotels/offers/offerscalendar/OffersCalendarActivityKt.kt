/*
 * Launches the offers calendar activity with two Serializable extras, under the same keys the
 * activity reads back when it builds its presenter.
 */
@file:JvmName("OffersCalendarActivityKt")

package com.fenleren.hotels.offers.offerscalendar

import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.compose.navigation.Navigator
import java.io.Serializable

const val EXTRA_OFFERS_CALENDAR_DTO = "extra_offers_calendar_dto"
const val EXTRA_OFFERS_CALENDAR_PREFERENCES = "extra_calendar_preferences"

fun Navigator<*>.startOffersCalendarActivity(searchPreferences: SearchPreferences, hotelCode: String?, calendarOtherRates: Boolean, comingFrom: AvailabilityOrigin) {
    activity(OffersCalendarActivity::class) {
        // The cast picks the Serializable overload of putExtra.
        it.putExtra(EXTRA_OFFERS_CALENDAR_PREFERENCES, searchPreferences as Serializable)
        // calendarOtherRates is stored as the DTO's showOtherRates.
        it.putExtra(EXTRA_OFFERS_CALENDAR_DTO, OffersCalendarDto(hotelCode, calendarOtherRates, comingFrom) as Serializable)
    }
}
