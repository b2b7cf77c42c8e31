/*
 * Implements VoucherRepository by handing each voucher operation to one of four injected APIs:
 * availability for code validation, booking process for pre-bookings, booking management for
 * existing bookings, and loyalty for a user's vouchers. Every method except validation maps only
 * the right side of the API's Either into a result, so a left DomainException passes through
 * unchanged.
 */
package com.fenleren.hotels.voucher.data

import com.fenleren.hotels.bookings_new.bookingSummary.vouchers.domain.AdjustVoucherInfo
import com.fenleren.hotels.bookings_new.bookingSummary.vouchers.domain.VoucherAdjustedBooking
import com.fenleren.hotels.data.api.availability.AvailabilityApi
import com.fenleren.hotels.data.api.booking.toDomain
import com.fenleren.hotels.data.api.booking.toApplyRequest
import com.fenleren.hotels.data.api.booking.management.BookingManagementApi
import com.fenleren.hotels.data.api.booking.management.request.VoucherRemoveBookingRequest
import com.fenleren.hotels.data.api.booking.process.BookingProcessApi
import com.fenleren.hotels.data.api.booking.process.request.VoucherModificationPreBookingRequest
import com.fenleren.hotels.data.api.loyalty.LoyaltyApi
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.voucher.domain.Voucher
import com.fenleren.hotels.voucher.domain.VoucherRepository
import org.funktionale.either.Either

/**
 * Fixed code type passed to the special-rates validation, marking the checked code as a voucher.
 */
private const val VOUCHER: String = "voucher"

class VoucherApiRepository(
    private val availabilityApi: AvailabilityApi,
    private val bookingProcessApi: BookingProcessApi,
    private val loyaltyApi: LoyaltyApi,
    private val bookingManagementApi: BookingManagementApi
) : VoucherRepository {

    /**
     * Returns the availability API's Either as is, with the third argument left null.
     */
    override suspend fun validateVoucher(voucher: String): Either<DomainException, Unit> =
        availabilityApi.validateSpecialRatesCode(VOUCHER, voucher, null)

    /**
     * Keeps only the pre-booking id from the successful response.
     */
    override suspend fun applyVoucherToPreBooking(
        preBookingId: String,
        body: VoucherModificationPreBookingRequest
    ): Either<DomainException, String> = bookingProcessApi
        .applyVoucherCodeToPreBooking(preBookingId, body)
        .right()
        .map { it.preBookingId }

    /**
     * Same shape as the apply call, on the removal endpoint.
     */
    override suspend fun removeVoucherFromPreBooking(
        preBookingId: String,
        body: VoucherModificationPreBookingRequest
    ): Either<DomainException, String> = bookingProcessApi
        .removeVoucherCodeFromPreBooking(preBookingId, body)
        .right()
        .map { it.preBookingId }

    /**
     * toApplyRequest folds the commit flag into the request body, and the response becomes a
     * VoucherAdjustedBooking only on success.
     */
    override suspend fun applyVoucherToBooking(
        bookingId: String,
        voucherInfo: AdjustVoucherInfo,
        commit: Boolean
    ): Either<DomainException, VoucherAdjustedBooking> = bookingManagementApi
        .applyVoucherToBooking(
            bookingId = bookingId,
            body = voucherInfo.toApplyRequest(commit)
        )
        .right()
        .map { voucherAdjustedBookingResponse ->
            voucherAdjustedBookingResponse.toDomain()
        }

    /**
     * Unlike applyVoucherToBooking, the booking id is read from voucherInfo rather than passed
     * separately, and the removal body is built from the whole info plus the commit flag.
     */
    override suspend fun removeVoucherToBooking(
        voucherInfo: AdjustVoucherInfo,
        commit: Boolean
    ): Either<DomainException, VoucherAdjustedBooking> = bookingManagementApi
        .removeVoucherToBooking(
            bookingId = voucherInfo.bookingId,
            body = VoucherRemoveBookingRequest(
                voucherInfo,
                commit
            )
        )
        .right()
        .map { voucherAdjustedBookingResponse ->
            voucherAdjustedBookingResponse.toDomain()
        }

    /**
     * The screen's code is sent as the path, so CHECKOUT sends "checkout", and the response is
     * turned into a list of domain vouchers.
     */
    override suspend fun getUserVouchers(
        authorization: String,
        source: VouchersScreen,
        voucherCode: String
    ): Either<DomainException, List<Voucher>> =
        loyaltyApi.getVouchers(authorization = authorization, path = source.code, voucherCode = voucherCode)
            .right()
            .map { voucherResponse ->
                voucherResponse.toVoucherListDomain()
            }
}
