/*
 * Lists the kinds of property page, each with a text slug; most slugs use hyphens, but
 * RESTAURANT_DETAIL uses an underscore.
 */
package com.fenleren.hotels.common.domain

enum class PropertyPageNames(val text: String) {
    RESTAURANTS("restaurants"),
    ATTRACTIONS("attractions"),
    CONTACT("contact"),
    DEALS("deals"),
    MEETINGS_EVENTS("meetings-events"),
    OVERVIEW("overview"),
    RESTAURANT_DETAIL("restaurant_detail"),
    REVIEWS("reviews"),
    ROOMS("rooms"),
    SERVICES("services"),
    SPA("spa"),
    WEDDINGS("weddings")
}
