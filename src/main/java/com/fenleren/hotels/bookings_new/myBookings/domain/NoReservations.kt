/*
 * Holds a title, description, image and background colour for one program type, and can be cached
 * under that type.
 */
package com.fenleren.hotels.bookings_new.myBookings.domain

import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.data.cache.Cacheable

data class NoReservations(
    val programType: ProgramType,
    val title: String,
    val description: String,
    val image: ExternalImage,
    val backgroundColor: String
) : Cacheable {
    /**
     * The key is the enum constant's name, so each program type maps to one cache entry.
     */
    override val key: String = programType.name
}
