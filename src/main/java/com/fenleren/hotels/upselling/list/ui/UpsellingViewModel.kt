package com.fenleren.hotels.upselling.list.ui

import com.fenleren.hotels.common.domain.PreBooking
import com.fenleren.hotels.common.domain.StayOption
import com.fenleren.hotels.featureflags.FeatureFlags

import org.threeten.bp.LocalDate

/**
 * Each option is paired with its room's reservation id; rooms without options add no pairs.
 */
fun PreBooking.getStayOptionsByRoomId() =
    rooms.flatMap { room -> room.stayOptions.map { option -> room.roomReservationId to option } }

fun PreBooking.getStayOptionsCodes() =
    stayOptions.map { it.code }.distinct()

internal fun StayOption.getSelectedDates(): List<LocalDate?>? =
    if (FeatureFlags.ENABLE_STOCK_MANAGEMENT && multiple) {
        effectiveDates
    } else {
        getSingleDate()
    }

// First effective date, else the only date of the dates list, else nothing
private fun StayOption.getSingleDate(): List<LocalDate?> =
    listOfNotNull(effectiveDates?.firstOrNull() ?: datesList?.singleOrNull())
