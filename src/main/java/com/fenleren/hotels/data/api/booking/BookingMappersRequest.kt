/*
 * Converts domain booking inputs into the request objects for cancelling a booking, changing its
 * dates or details, and applying or removing a voucher. Each function copies fields straight
 * across, renaming some along the way (reservationId becomes roomReservationId, roomIds becomes
 * roomId). Nested guest and card models are turned into DTOs through the imported toDTO mappers.
 */
package com.fenleren.hotels.data.api.booking

import com.fenleren.hotels.bookings.cancelroom.domain.CancelBookingInput
import com.fenleren.hotels.bookings_new.bookingSummary.domain.ModifyBookingInput
import com.fenleren.hotels.bookings_new.bookingSummary.vouchers.domain.AdjustVoucherInfo
import com.fenleren.hotels.common.domain.ModifyBookingDates
import com.fenleren.hotels.data.api.booking.management.request.CancelBookingRequest
import com.fenleren.hotels.data.api.booking.management.request.ModifyBookingDatesRequest
import com.fenleren.hotels.data.api.booking.management.request.ModifyBookingRequest
import com.fenleren.hotels.data.api.booking.management.request.VoucherApplyBookingRequest
import com.fenleren.hotels.data.api.booking.management.request.VoucherRemoveBookingRequest
import com.fenleren.hotels.data.mapper.toDTO

fun CancelBookingInput.toRequest(): CancelBookingRequest {
    return CancelBookingRequest(
        bookingId = bookingId,
        hotelCode = hotelCode,
        roomReservationId = roomReservationId,
        firstName = firstName,
        lastName = lastName,
    )
}

/**
 * Check-in and check-out dates are sent as strings via toString, so their wire format is whatever
 * that type's toString produces.
 */
fun ModifyBookingDates.toRequest(): ModifyBookingDatesRequest {
    return ModifyBookingDatesRequest(
        mainGuest = mainGuest.toDTO(),
        checkInDate = checkInDate.toString(),
        checkOutDate = checkOutDate.toString(),
        commit = this.commit,
        roomReservationIds = this.roomReservationIds,
    )
}

fun ModifyBookingInput.toRequest(): ModifyBookingRequest {
    // Optional guests, card details and original guest stay null when absent instead of being
    // mapped; an empty otherGuests list maps to an empty list.
    return ModifyBookingRequest(
        bookingId = bookingId,
        roomReservationId = reservationId,
        comments = comments,
        mainGuest = mainGuest?.toDTO(),
        otherGuests = otherGuests?.map { it.toDTO() },
        guaranteeType = guaranteeType,
        creditCardDetails = creditCardDetails?.toDTO(),
        originalMainGuest = originalMainGuest?.toDTO(),
    )
}

/**
 * commit comes from the caller, not from the voucher info.
 */
fun AdjustVoucherInfo.toApplyRequest(commit: Boolean): VoucherApplyBookingRequest {
    return VoucherApplyBookingRequest(
        voucherCode = voucherCode,
        commit = commit,
        mainGuest = mainGuest.toDTO(),
        roomId = roomIds,
    )
}

/**
 * Builds the same shape as the apply request, but without a voucher code.
 */
fun AdjustVoucherInfo.toRemoveRequest(commit: Boolean): VoucherRemoveBookingRequest {
    return VoucherRemoveBookingRequest(
        commit = commit,
        mainGuest = mainGuest.toDTO(),
        roomId = roomIds,
    )
}
