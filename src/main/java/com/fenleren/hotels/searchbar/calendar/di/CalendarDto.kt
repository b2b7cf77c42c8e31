/*
 * Rebuilds the calendar screen's inputs from an Intent's extras. Each typed extra is read with the
 * class-checked getter on Android 13 (API 33) and later, and with the older untyped getter plus a
 * safe cast below that.
 */
package com.fenleren.hotels.searchbar.calendar.di

import android.content.Intent
import android.os.Build
import com.fenleren.hotels.common.domain.Customer
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.searchbar.calendar.view.CalendarType

internal data class CalendarDto(
    val searchPreferences: SearchPreferences,
    val bookingId: String?,
    val customer: Customer?,
    val calendarType: CalendarType,
    val reservationIds: List<String>,
) {

    /**
     * The preferences extra is a precondition: if the intent, its extras or that value is missing,
     * the outer cast throws. All other fields tolerate absence, with bookingId and customer left
     * null and the list left empty.
     */
    constructor(intent: Intent?) : this(
        searchPreferences = intent?.extras?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable(
                    "extra_calendar_preferences",
                    SearchPreferences::class.java
                )
            } else {
                getSerializable("extra_calendar_preferences") as? SearchPreferences
            }
        } as SearchPreferences,
        bookingId = intent?.extras?.getString("extra_calendar_booking_id"),
        customer = intent?.extras?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable("extra_calendar_guest", Customer::class.java)
            } else {
                getParcelable("extra_calendar_guest") as? Customer
            }
        },
        calendarType = intent?.extras?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable("extra_calendar_type", CalendarType::class.java)
            } else {
                getSerializable("extra_calendar_type") as? CalendarType
            }
        } ?: CalendarType.SEARCH,
        reservationIds = intent?.extras?.getStringArrayList("extra_calendar_reservation_ids")?.toList()
            ?: emptyList()
    )
}
