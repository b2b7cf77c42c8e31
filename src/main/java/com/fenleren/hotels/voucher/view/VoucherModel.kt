/*
 * Turns a domain Voucher into display-ready values for the voucher view, with dates as formatted
 * strings and a missing promotionId as an empty string. The primary constructor's defaults give an
 * empty model with every flag false, while the secondary constructor fills every field from one
 * Voucher.
 */
package com.fenleren.hotels.voucher.view

import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.voucher.domain.Voucher

data class VoucherModel(
        val code: String = "",
        val title: String = "",
        val description: String? = null,
        val termsAndConditions: String? = null,
        val bookingStartDate: String = "",
        val bookingEndDate: String = "",
        val stayPeriodStartDate: String = "",
        val stayPeriodEndDate: String = "",
        val expirationDate: String = "",
        val shouldRedeemInHotel: Boolean = false,
        val expiresSoon: Boolean = false,
        val isAvailable: Boolean = false,
        val isApplied: Boolean = false,
        val promotionId : String = "") {

    /**
     * All five dates share the same pattern literal, so changing the display format means editing
     * each call; title is taken from the voucher's name, and a null promotionId falls back to the
     * same empty string as the default.
     */
    constructor(voucher: Voucher) : this(
            code = voucher.code,
            title = voucher.name,
            description = voucher.description,
            termsAndConditions = voucher.termsAndConditions,
            bookingStartDate = voucher.bookingStartDate.formatPattern("LLL dd yyyy"),
            bookingEndDate = voucher.bookingEndDate.formatPattern("LLL dd yyyy"),
            stayPeriodStartDate = voucher.stayPeriodStartDate.formatPattern("LLL dd yyyy"),
            stayPeriodEndDate = voucher.stayPeriodEndDate.formatPattern("LLL dd yyyy"),
            expirationDate = voucher.expirationDate.formatPattern("LLL dd yyyy"),
            shouldRedeemInHotel = voucher.toRedeemInHotel,
            expiresSoon = voucher.getExpiresSoon(),
            isAvailable = voucher.isAvailable,
            isApplied = voucher.isApplied,
            promotionId = voucher.promotionId ?: "")
}
