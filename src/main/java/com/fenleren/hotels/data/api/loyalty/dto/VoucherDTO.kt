/*
 * Receives a voucher from the loyalty API with its dates as strings and converts it into a domain
 * Voucher, parsing each date with parseIsoDate. The two booking dates and the two stay-period
 * dates are non-nullable, while redeemedDate may be absent.
 */
package com.fenleren.hotels.data.api.loyalty.dto

import com.fenleren.hotels.common.parseIsoDate
import com.fenleren.hotels.voucher.domain.Voucher
import com.fenleren.hotels.voucher.domain.VoucherStatus

data class VoucherDTO(
    val code: String,
    val name: String?,
    val description: String?,
    val bookingStartDate: String,
    val bookingEndDate: String,
    val stayPeriodStartDate: String,
    val stayPeriodEndDate: String,
    val applicableOnline: Boolean?,
    val redeemedDate: String?,
    val status: VoucherStatus,
    val termsAndConditions: String?,
    val promotionId: String?
) {

    /**
     * A missing name becomes an empty string. redeemedDate is parsed only when present and stays
     * null otherwise. The other nullable fields pass through unchanged.
     */
    fun toDomain() = Voucher(
        code = code,
        name = name ?: "",
        description = description,
        bookingStartDate = bookingStartDate.parseIsoDate(),
        bookingEndDate = bookingEndDate.parseIsoDate(),
        stayPeriodStartDate = stayPeriodStartDate.parseIsoDate(),
        stayPeriodEndDate = stayPeriodEndDate.parseIsoDate(),
        applicableOnline = applicableOnline,
        redeemedDate = redeemedDate?.parseIsoDate(),
        status = status,
        termsAndConditions = termsAndConditions,
        promotionId = promotionId
    )
}
