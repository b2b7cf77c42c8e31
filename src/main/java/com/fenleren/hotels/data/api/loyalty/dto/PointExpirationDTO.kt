/*
 * Holds a point expiration as a day count plus a date string, and builds the domain model by
 * passing the string through parseIsoDate.
 */
package com.fenleren.hotels.data.api.loyalty.dto

import com.fenleren.hotels.common.parseIsoDate
import com.fenleren.hotels.profile.myaccount.domain.model.PointsExpiration

data class PointExpirationDTO(

    val days: Int,

    val date: String) {

    fun toDomain(): PointsExpiration =
        PointsExpiration(
            days = days,
            date = date.parseIsoDate()
        )
}
