package com.fenleren.hotels.roomdisplay.root.presentation.view

import android.os.Parcelable

import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.compose.navigation.Navigator

import java.io.Serializable

/**
 * Unlike RoomDisplayContract, this sends search preferences but no from-search-result flag. The
 * casts choose the Parcelable and Serializable putExtra overloads.
 */
fun Navigator<*>.openRoomDisplay(hotelCode: String, searchType: RateSearchType, searchPreferences: SearchPreferences) {
    activity(RoomDisplayActivity::class) {
        putExtra("extra_hotel_code", hotelCode)
        putExtra(EXTRA_SEARCH_TYPE, searchType as Parcelable)
        putExtra(EXTRA_SEARCH_PREFERENCES, searchPreferences as Serializable)
    }
}

const val EXTRA_SEARCH_PREFERENCES = "extra_search_preferences"
const val EXTRA_SEARCH_TYPE = "extra_search_type"
const val EXTRA_FROM_SEARCH_RESULT = "from_search_result"

/**
 * Milliseconds.
 */
const val ONE_SECOND = 1000L
