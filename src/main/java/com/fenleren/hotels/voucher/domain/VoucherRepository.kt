/*
 * Declares the suspending voucher operations the domain relies on: listing a user's vouchers,
 * validating a code, and adding or removing a voucher on a booking or pre-booking, each reporting
 * failure as a DomainException on the Left side.
 */
package com.fenleren.hotels.voucher.domain

import com.fenleren.hotels.bookings_new.bookingSummary.vouchers.domain.AdjustVoucherInfo
import com.fenleren.hotels.bookings_new.bookingSummary.vouchers.domain.VoucherAdjustedBooking
import com.fenleren.hotels.data.api.booking.process.request.VoucherModificationPreBookingRequest
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.voucher.data.VouchersScreen
import org.funktionale.either.Either

interface VoucherRepository {

    suspend fun getUserVouchers(
        authorization: String,
        source: VouchersScreen,
        voucherCode: String
    ): Either<DomainException, List<Voucher>>

    suspend fun validateVoucher(voucher: String): Either<DomainException, Unit>

    /**
     * bookingId is passed next to voucherInfo; VoucherService fills it from voucherInfo.bookingId.
     */
    suspend fun applyVoucherToBooking(
        bookingId: String,
        voucherInfo: AdjustVoucherInfo,
        commit: Boolean
    ): Either<DomainException, VoucherAdjustedBooking>

    /**
     * The pre-booking variants return a String on success rather than a VoucherAdjustedBooking.
     */
    suspend fun applyVoucherToPreBooking(
        preBookingId: String,
        body: VoucherModificationPreBookingRequest
    ): Either<DomainException, String>

    /**
     * Unlike applyVoucherToBooking, this takes no separate booking id.
     */
    suspend fun removeVoucherToBooking(
        voucherInfo: AdjustVoucherInfo,
        commit: Boolean
    ): Either<DomainException, VoucherAdjustedBooking>

    suspend fun removeVoucherFromPreBooking(
        preBookingId: String,
        body: VoucherModificationPreBookingRequest
    ): Either<DomainException, String>
}
