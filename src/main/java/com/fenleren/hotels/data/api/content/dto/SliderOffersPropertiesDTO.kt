/*
 * Copies slider offer properties one-to-one into ZimbaOfferProperties, so nullable fields such as
 * limit, rewards and offerCodes pass through as null rather than defaults.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.ZimbaOfferProperties

data class SliderOffersPropertiesDTO(
    val dynamically: Boolean,
    val priorities: List<String>?,
    val hotelCode: String?,
    val brand: String?,
    val limit: Int?,
    val rewards: Boolean?,
    val offerCodes: List<Int>?,
) {
    /**
     * Nothing is validated here; a limit of zero or less reaches the domain object as given.
     */
    fun toDomain(): ZimbaOfferProperties {
        return ZimbaOfferProperties(
            dynamically = dynamically,
            priorities = priorities,
            hotelCode = hotelCode,
            brand = brand,
            limit = limit,
            rewards = rewards,
            offerCodes = offerCodes
        )
    }
}
