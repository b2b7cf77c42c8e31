/*
 * Converts an OCICO link and status into the domain OcicoInfo.
 */
package com.fenleren.hotels.data.api.booking.dto

import com.fenleren.hotels.bookings_new.myBookings.domain.OcicoInfo
import com.fenleren.hotels.common.domain.enums.OcicoStatus

data class OCICOInfoDTO(
    val linkOut: String?,
    val status: OcicoStatus?
) {
    /**
     * linkOut becomes link and status becomes ocicoStatus; nulls pass through unchanged.
     */
    fun toDomain() = OcicoInfo(
        link = linkOut,
        ocicoStatus = status,
    )
}
