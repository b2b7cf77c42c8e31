/*
 * Holds a single integer age as an immutable value with data-class equality.
 */
package com.fenleren.hotels.data.api.booking.dto

data class OccupancyChildrenDTO(

    val age: Int

)
