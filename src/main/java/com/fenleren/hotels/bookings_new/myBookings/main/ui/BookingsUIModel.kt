/*
 * Immutable state for the bookings list: loaded bookings, paging position, loading and refresh
 * flags, selections and check-in/check-out info keyed by string. Every change goes through copy,
 * so each update yields a new instance.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

import com.fenleren.hotels.bookings.checkin_checkout.domain.CheckInCheckOutInfoDomain
import com.fenleren.hotels.common.domain.MyBooking

data class BookingsUIModel(
    val page: Int = 0,
    val bookings: List<MyBooking> = emptyList(),
    val isRefreshing: Boolean = false,
    val isLoading: Boolean = false,
    val showLoadMore: Boolean = true,
    val selectedBooking: MyBooking? = null,
    val selectedCalendarBooking: MyBooking? = null,
    val userCheckInCheckOutMap: Map<String, CheckInCheckOutInfoDomain> = emptyMap(),
    val checkInCheckOutLoading: Boolean = false
) {
    /**
     * Only the page counter moves; bookings and flags are kept.
     */
    fun nextPage() = copy(
        page = page + 1
    )

    /**
     * Goes back to page 0 and sets refreshing, but keeps the current bookings.
     */
    fun refresh() = copy(
        page = 0,
        isRefreshing = true
    )

    // 5 items on the first page, 10 more for each further page
    val pageBookingItems: Int
        get() = if (page != 0) MyBookingsMainState.PAGE_ITEMS_BOOKINGS_AT_START + (page * MyBookingsMainState.PAGE_ITEMS_BOOKINGS_AFTER_FIVE) else MyBookingsMainState.PAGE_ITEMS_BOOKINGS_AT_START

}
