/*
 * Holds room rate or reservation ids with option lists to remove or apply; every field defaults to
 * null.
 */
package com.fenleren.hotels.data.api.booking.dto

data class StayOptionsUpsellDTO(
    val roomRateId: Long? = null,
    val roomReservationId: String? = null,
    val removeOptionsByTypes: List<String>? = null,
    val removeOptions: List<StayOptionsModifyUpsellDTO>? = null,
    val applyOptions: List<StayOptionsModifyUpsellDTO>? = null,
)
