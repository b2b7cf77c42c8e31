/*
 * Launches the room display screen with a hotel code, an optional rate search type and a
 * search-result flag. When that screen finishes successfully, it reads back the search preferences
 * the screen returned.
 */
package com.fenleren.hotels.offers.bookingwidget.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.roomdisplay.root.presentation.view.RoomDisplayActivity

class RoomDisplayContract : ActivityResultContract<RoomDisplayContractData, SearchPreferences?>() {

    override fun createIntent(context: Context, input: RoomDisplayContractData): Intent {
        // Casting searchType to Parcelable? selects the Parcelable putExtra overload, and a null
        // search type is stored as a null extra.
        return Intent(context, RoomDisplayActivity::class.java)
            .putExtra("extra_hotel_code", input.hotelCode)
            .putExtra(
                "extra_search_type",
                input.searchType as Parcelable?
            )
            .putExtra(
                "from_search_result",
                input.fromSearchResult
            )
    }

    override fun parseResult(resultCode: Int, intent: Intent?): SearchPreferences? {
        // A cancelled screen or a missing result intent both yield null instead of preferences.
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(
                    "extra_special_rates_preferences",
                    SearchPreferences::class.java
                )
            } else {
                // Older API levels lack the typed getter, so the safe cast turns a wrong-typed
                // extra into null.
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("extra_special_rates_preferences")
                        as? SearchPreferences
            }
        } else null
    }
}
