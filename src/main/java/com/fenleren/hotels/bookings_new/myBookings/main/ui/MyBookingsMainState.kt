/*
 * Holds the complete, immutable state of the bookings screen. It keeps one BookingsUIModel per
 * category (active, cancelled, past), the selected category, the program, booking and tier types,
 * and flags for loading, errors, sheets, dialogs and snackbars. Every field has a default, so an
 * empty constructor describes the screen before any data arrives, and changes are made by copying.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

import com.fenleren.hotels.bookings_new.myBookings.domain.BookingType
import com.fenleren.hotels.bookings_new.myBookings.domain.NoReservations
import com.fenleren.hotels.common.domain.MyBooking
import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.domain.exception.DomainException

data class MyBookingsMainState(
    val selectedBookingCategoryModel: BookingCategoryModel = BookingCategoryModel.entries.first(),
    val bookingCategoryModels: List<BookingCategoryModel> = BookingCategoryModel.entries,
    val bookingsActive: BookingsUIModel = BookingsUIModel(),
    val bookingsCanceled: BookingsUIModel = BookingsUIModel(),
    val bookingsPast: BookingsUIModel = BookingsUIModel(),
    val programType: ProgramType = ProgramType.B2C,
    val bookingType: BookingType = BookingType.PERSONAL,
    val tierType: TierType = TierType.Club,
    val isLoading: Boolean = false,
    val error: DomainException? = null,
    val sheetBooking: MyBookingsMainSheet? = null,
    val showAddToCalendarDialog: Boolean = false,
    val showSnackbarCalendarError: Boolean = false,
    val showSnackbarCopyAddress: Boolean = false,
    val noReservations: NoReservations? = null,
    val showRequestInvoiceDialog: Boolean = false,
    val isLoadingInvoice: Boolean = false,
    val bookingDigitalKey: MyBooking? = null
) {
    val isB2B get() = programType == ProgramType.B2B
    /**
     * Any booking type other than PERSONAL maps to BUSINESS.
     */
    val profileType get() = if (bookingType == BookingType.PERSONAL) ProfileTypeModel.PERSONAL else ProfileTypeModel.BUSINESS

    companion object {
        const val PAGE_ITEMS_BOOKINGS_AT_START = 5
        const val PAGE_ITEMS_BOOKINGS_AFTER_FIVE = 10
    }
}
