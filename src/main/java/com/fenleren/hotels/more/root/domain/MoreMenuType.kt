package com.fenleren.hotels.more.root.domain

enum class MoreMenuType {
    HOME,
    OFFERS,
    BOOKINGS,
    PROFILE,
    MORE,
    ABOUT,
    WEB,
    SETTINGS,
    GIFTS,
    BRAND,
    CONTACT,
    NOTIFICATIONS,
    FEATURE_FLAGS
}
