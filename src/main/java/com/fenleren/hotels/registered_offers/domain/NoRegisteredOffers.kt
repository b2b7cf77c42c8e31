/*
 * Holds the content shown when a user has no registered offers; every instance reports the same
 * fixed cache key.
 */
package com.fenleren.hotels.registered_offers.domain

import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.data.cache.Cacheable

data class NoRegisteredOffers(
    val title: String,
    val description: String?,
    val image: ExternalImage?,
    val backgroundColor: String?,
    val textColor: String?,
) : Cacheable {
    override val key = CACHE_KEY

    companion object {
        const val CACHE_KEY = "cache_noRegisteredOffers"
    }
}
