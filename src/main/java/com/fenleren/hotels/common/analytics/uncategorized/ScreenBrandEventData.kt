/*
 * Carries the screen_brand analytics value, given directly or taken from a hotel's brand name.
 */
package com.fenleren.hotels.common.analytics.uncategorized

import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.common.domain.Hotel

class ScreenBrandEventData(
    val screen_brand: String
): EventData {
    constructor(hotel: Hotel) : this(
        screen_brand = hotel.brand.name
    )
}
