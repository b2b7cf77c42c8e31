/*
 * Builds the room-display screen's input from the launching Intent, where the secondary
 * constructor reads each extra through a companion helper and passes the values to the primary
 * constructor. The hotel code is required, while search preferences and search type become null
 * when they are absent or of another type.
 */
package com.fenleren.hotels.roomdisplay.root.di

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.SearchPreferences

data class RoomDisplayDto(
    val hotelCode: String,
    val fromSearchResult: Boolean,
    val searchPreferences: SearchPreferences?,
    val searchType: RateSearchType?,
) {
    /**
     * When the flag extra is absent it defaults to false, and a missing hotel code throws
     * IllegalStateException before the object exists.
     */
    constructor(intent: Intent) : this(
        hotelCodeFrom(intent),
        intent.getBooleanExtra("from_search_result", false),
        searchPreferencesFrom(intent),
        searchTypeFrom(intent),
    )

    companion object {
        private fun hotelCodeFrom(intent: Intent): String {
            return intent.getStringExtra("extra_hotel_code")
                ?: error("Missing Hotel Code in RoomDisplay")
        }

        private fun searchPreferencesFrom(intent: Intent): SearchPreferences? {
            // API 33 and up use the typed lookup, while older releases use the untyped call, so
            // the cast turns a value of the wrong type into null.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(
                    "extra_search_preferences",
                    SearchPreferences::class.java
                )
            } else {
                intent.getSerializableExtra("extra_search_preferences") as? SearchPreferences
            } as? SearchPreferences
        }

        private fun searchTypeFrom(intent: Intent): RateSearchType? {
            // Uses the same version split as the preferences lookup, but reads a Parcelable extra.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    "extra_search_type",
                    RateSearchType::class.java
                )
            } else {
                intent.getParcelableExtra<Parcelable>("extra_search_type")
            } as? RateSearchType
        }
    }
}
