/*
 * Holds everything ModifyDatesCalendarContract puts into the intent extras when changing an
 * existing booking's dates.
 */
package com.fenleren.hotels.searchbar.calendar.view

import com.fenleren.hotels.common.domain.Customer
import com.fenleren.hotels.common.domain.SearchPreferences

data class ModifyDatesCalendarContractData(
    val searchPreferences: SearchPreferences,
    val bookingId: String,
    val customer: Customer,
    val reservationIds: List<String>
)
