/*
 * Launches OccupancyActivity as an activity-result contract. createIntent packs the given
 * SearchPreferences into the launch intent as a serializable extra, and parseResult reads
 * SearchPreferences back from the returned intent, or gives null when there is none.
 */
package com.fenleren.hotels.occupancy.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import com.fenleren.hotels.common.domain.SearchPreferences

class OccupancyContract : ActivityResultContract<SearchPreferences, SearchPreferences?>() {
    override fun createIntent(context: Context, input: SearchPreferences): Intent {
        return Intent(context, OccupancyActivity::class.java).apply {
            putExtra("extra_occupancy_preferences", input)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): SearchPreferences? {
        // A result other than RESULT_OK, or a missing data intent, gives null.
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            // From Android 13 the typed getSerializableExtra overload is used. Older versions use
            // the untyped call with a safe cast, so a value of another type yields null instead of
            // throwing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(
                    "extra_search_bar_preferences",
                    SearchPreferences::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("extra_search_bar_preferences") as? SearchPreferences
            }
        } else {
            null
        }
    }
}
