/*
 * Wraps a non-null list of CheckInCheckOutDTO entries named bookings.
 */
package com.fenleren.hotels.data.api.booking.management.response

import com.fenleren.hotels.data.api.booking.dto.CheckInCheckOutDTO

data class CheckInCheckOutResponse(

    val bookings: List<CheckInCheckOutDTO>,

)
