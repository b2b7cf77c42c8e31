/*
 * Carries one stay option from the booking API: its daily and total prices, night count, stock,
 * target, data type and applicable dates.
 */
package com.fenleren.hotels.data.api.booking.dto

/**
 * Pre-tax prices and both date lists are nullable, so readers must handle their absence.
 */
data class StayOptionDTO(
    val code: String,
    val type: String,
    val description: String,
    val dailyAmount: PriceDTO,
    val dailyAmountBeforeTax: PriceDTO?,
    val numberOfNights: Int,
    val totalAmountBeforeTax: PriceDTO?,
    val totalAmount: PriceDTO,
    val appliedToAllNights: Boolean,
    val contracted: Boolean,
    val quantity: Int,
    val stockAvailable: Int,
    val targetType: com.fenleren.hotels.data.api.booking.dto.StayOptionTargetEntity,
    val dataType: com.fenleren.hotels.data.api.booking.dto.StayOptionDataEntity,
    val multiple: Boolean,
    val dateRequired: Boolean,
    val datesAllowedToApply: List<String>?,
    val effectiveDates: List<String>?,
)
