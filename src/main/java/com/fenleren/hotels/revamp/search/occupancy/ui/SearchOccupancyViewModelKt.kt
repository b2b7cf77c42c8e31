/*
 * Constants shared with the occupancy view model: result key and room cap.
 */
@file:JvmName("SearchOccupancyViewModelKt")

package com.fenleren.hotels.revamp.search.occupancy.ui

const val SEARCH_PREF_USER_NAV_KEY = "search_occupancy_pref"

const val ROOMS_QUANTITY_LIMIT = 9
