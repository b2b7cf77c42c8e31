/*
 * Holds a reviewer's name, optional location and avatar, and passes them to the domain Traveler.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.reviews.domain.model.Traveler

data class TravelerDTO(
    val name: String,
    val location: String?,
    val avatar: String
) {
    /**
     * Arguments are positional, and name and avatar are both Strings, so they must follow
     * Traveler's constructor order.
     */
    fun toDomain() = Traveler(
        name,
        location,
        avatar
    )
}
