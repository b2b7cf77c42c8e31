/*
 * Carries a commit flag, main guest and room ids for removing a voucher; unlike the apply request,
 * it names no voucher code.
 */
package com.fenleren.hotels.data.api.booking.management.request

import com.fenleren.hotels.bookings_new.bookingSummary.vouchers.domain.AdjustVoucherInfo
import com.fenleren.hotels.data.api.booking.dto.GuestDTO
import com.fenleren.hotels.data.mapper.toDTO

data class VoucherRemoveBookingRequest(
    val commit: Boolean,
    val mainGuest: GuestDTO,
    val roomId: List<String>,
) {
    /**
     * Maps the main guest with toDTO, while roomIds are passed through unchanged.
     */
    constructor(voucherInfo: AdjustVoucherInfo, commit: Boolean): this(
        mainGuest = voucherInfo.mainGuest.toDTO(),
        roomId = voucherInfo.roomIds,
        commit = commit
    )
}
