/*
 * Pairs a room rate id with an optional stay option; removeGreenHousekeeping defaults to false.
 */
package com.fenleren.hotels.checkout.green_housekeeping.domain

import com.fenleren.hotels.common.domain.StayOption

data class StayOptionRoomRateId(
    val stayOption: StayOption?,
    val roomRateId: Long,
    val removeGreenHousekeeping: Boolean = false
)
