/*
 * Turns a search's per-room occupancy, the confirmed room options and a rate code into flat string
 * and number fields for a booking analytics event. Every value is computed once, during
 * construction. Property initializers and the init block run in declaration order, so booking_step
 * is set first and the check-in and check-out fields are set last.
 */
package com.fenleren.hotels.common.analytics.booking

import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.common.domain.SearchOccupancy
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.confirmation.domain.model.RoomConfirm

class BookingPreferencesEventData(
    searchPreferences: SearchPreferences,
    roomNights: Int,
    bookingStep: BookingStep,
    rateCode: String? = null,
    roomConfirmList: List<RoomConfirm> = emptyList()
) : EventData {

    val booking_step = bookingStep.label

    val booking_total_adult_total_children_per_room: String
    val booking_total_children: String
    val booking_children_age: String
    val booking_total_adults: String
    val booking_bed_type: String
    val booking_rate_code: String

    init {
        booking_total_adult_total_children_per_room = searchPreferences.searchOccupancy.foldToString {
            "${it.adults},${it.childrenSize}"
        }

        booking_total_children = searchPreferences.searchOccupancy.foldToString {
            it.childrenSize
        }

        // Rooms are separated by "|" and the ages within one room by ",". For example, a room with
        // ages 4 and 7 followed by a room with no children gives "4,7|".
        booking_children_age = searchPreferences.searchOccupancy.joinToString("|") {
            it.childrenAge.map { age -> age.value }.joinToString(",")
        }

        booking_total_adults = searchPreferences.searchOccupancy.foldToString {
            it.adults
        }

        val bookingBedList = mutableListOf<String>()
        // Rooms whose option or option code is null are skipped. The bed list can then be shorter
        // than the room list, and its positions no longer match the rooms.
        roomConfirmList.forEach {
            val bedResponse = it.option?.code
            if (bedResponse != null) {
                bookingBedList.add(bedResponse)
            }
        }

        booking_bed_type = bookingBedList.joinToString("|")

        booking_rate_code = formatRatesCode(
            searchPreferences.searchOccupancy,
            roomNights,
            rateCode
        )
    }

    val booking_number_of_rooms: Int = searchPreferences.searchOccupancy.size

    /**
     * Adds adults and children across all rooms. For example, rooms of (2,1) and (1,0) give 4, and
     * an empty list gives 0.
     */
    val booking_total_guests: Int = searchPreferences.searchOccupancy.fold(0) { acc, searchOccupancy ->
        acc + searchOccupancy.adults + searchOccupancy.childrenSize
    }

    val booking_check_in_date: String = searchPreferences.checkInDate.formatPattern("yyyyMMdd")

    val booking_check_out_date: String = searchPreferences.checkOutDate.formatPattern("yyyyMMdd")

    private fun formatRatesCode(
        searchOccupancyList: List<SearchOccupancy>,
        roomNights: Int,
        rateCode: String?
    ): String {
        // Repeats the code once per room with "," and then once per night with "|". For example,
        // "ABC" with 2 rooms and 3 nights gives "ABC,ABC|ABC,ABC|ABC,ABC". A null code or zero
        // nights gives "", and a negative count makes List throw.
        return rateCode?.repeatWithSeparator(
            times = searchOccupancyList.size,
            separator = ","
        )?.repeatWithSeparator(
            times = roomNights,
            separator = "|"
        ).orEmpty()
    }

    private fun String.repeatWithSeparator(times: Int, separator: String) = List(times) {
        this
    }.joinToString(separator)
}
