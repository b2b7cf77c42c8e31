/*
 * Holds a rate id with begin and end dates kept as strings, plus optional points.
 */
package com.fenleren.hotels.data.api.booking.dto

data class PreBookingRateDTO (

    val id: String,

    val beginDate: String,

    val endDate: String,

    val points: String?,

)
