package com.fenleren.hotels.searchbar.root.view

/**
 * The router uses this one key both to pass preferences into the search bar and to return them as
 * a result.
 */
const val EXTRA_SEARCH_BAR_PREFERENCES =
    "extra_search_bar_preferences"

const val EXTRA_SEARCH_BAR_DESTINATION =
    "extra_search_bar_destination"

const val EXTRA_SEARCH_BAR_MY_BOOKINGS_ARGS =
    "extra_search_bar_my_bookings"

const val EXTRA_SEARCH_BAR_FROM_ROOM_DISPLAY =
    "extra_search_bar_from_room_display"

const val EXTRA_SEARCH_BAR_SELECT_POINTS =
    "extra_search_bar_select_points"
