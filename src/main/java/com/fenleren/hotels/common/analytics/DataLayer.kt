/*
 * Lists analytics data-layer categories as plain enum constants that carry no values or behavior.
 */
package com.fenleren.hotels.common.analytics

enum class DataLayer {
    HOTEL,
    BOOKING,
    SEARCH,
    GLOBAL,
    SCREEN,
    SCREEN_PERCENT,
    SCREEN_BRAND,
    USER_SIGNUP_REWARDS,
    SEARCH_AUTOCOMPLETE,
    RESERVATION_CANCELLATION,
    BOOKING_UPGRADE,
    USER_INFORMATION,
    OFFER_FILTER,
    OFFER,
    FORM,
    ESERVICING_MODIFY,
    ERROR
}
