/*
 * Immutable UI state for a booking summary screen, holding the loaded booking, hotel and
 * check-in/out data alongside sheet, dialog and snackbar flags. Visibility and payment decisions
 * are derived from those fields instead of being stored.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui

import com.fenleren.hotels.bookings.checkin_checkout.domain.CheckInCheckOutInfoDomain
import com.fenleren.hotels.bookings_new.bookingSummary.ui.compose.PromocodeSummaryModel
import com.fenleren.hotels.bookings_new.myBookings.domain.BookingType
import com.fenleren.hotels.bookings_new.myBookings.domain.HotelInfo
import com.fenleren.hotels.common.domain.BookingDetail
import com.fenleren.hotels.common.domain.RoomBookingManagement
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.payments.domain.PaymentType
import org.threeten.bp.LocalDate

data class BookingSummaryState(
    val bookingDetails: BookingDetail? = null,
    val hotelInfo: HotelInfo? = null,
    val bookingCheckInCheckOut: CheckInCheckOutInfoDomain? = null,
    val bookingType: BookingType = BookingType.PERSONAL,
    val tierType: TierType = TierType.Club,

    val actionSheet: BookingSummarySheetContent? = null,
    val selectedRoom: RoomBookingManagement? = null,
    val promocodeSummary: PromocodeSummaryModel? = null,
    val selectedRoomIndex: Int = 0,

    val showAddToCalendarDialog: Boolean = false,
    val showLinkReservationDialog: Boolean = false,
    val showSnackbarCalendarError: Boolean = false,
    val showSnackbarCopyAddress: Boolean = false,
    val isTaxIncluded: Boolean = true,

    val isLogged: Boolean = true,
    val isLoading: Boolean = false,
    val error: DomainException? = null,

    val isActive: Boolean = false,
    val paidWithPoints: Boolean = false
) {
    /**
     * Null check-in/out info counts as not eligible, so no extra space is added.
     */
    fun addSpaceAfterHeader() = bookingCheckInCheckOut?.isCICOEligible ?: false

    /**
     * Any missing level in the chain compares null with PREPAY, giving false.
     */
    fun isRatePrepay() = this.bookingDetails?.stay?.rate?.type == com.fenleren.hotels.data.entity.RateType.PREPAY
    /**
     * Set once at construction, so a copy with new bookingDetails recomputes it; it is null while
     * no booking is loaded.
     */
    val paymentType: PaymentType? = bookingDetails?.let { PaymentType.fromBookingDetail(it) }
    val showCancelRoom: Boolean
        get() = (bookingDetails?.rooms?.size ?: 0) > 1 && isActive == false

    val showVoucherModule: Boolean
        get() = promocodeSummary != null || (isActive == false && paidWithPoints == false)

    val checkInDate: LocalDate?
        get() = this.bookingDetails?.stay?.checkInDate

    val checkOutDate: LocalDate?
        get() = this.bookingDetails?.stay?.checkOutDate
}
