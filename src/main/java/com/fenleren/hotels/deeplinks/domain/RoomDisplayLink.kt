/*
 * Deep link to a hotel's room display; opening it hands the router the hotel code, rate search
 * type and the preferences that saveParameters returns.
 */
package com.fenleren.hotels.deeplinks.domain

import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.SearchPreferences

data class RoomDisplayLink(
    private val params: Map<String, String>,
    private val hotelCode: String,
    private val searchType: RateSearchType,
    val saveParameters: () -> SearchPreferences
) : DeepLink(params) {

    override fun open(router: DeepLinkRouter) {
        // The lambda runs here, on each open, not when the link is built.
        router.navigateToRoomDisplay(hotelCode, searchType, saveParameters())
    }

    companion object : PathValidator {
        override val validPaths: List<String> = listOf("""/..-../booking/room-display.*""")
    }
}
