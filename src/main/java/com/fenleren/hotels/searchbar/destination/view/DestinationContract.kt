/*
 * Launches DestinationActivity through the Activity Result API and turns its reply into
 * SearchPreferences. createIntent copies the preferences and the three flags from
 * DestinationContractData into extras under the shared keys. parseResult returns preferences only
 * for RESULT_OK with a non-null intent, so a cancelled or data-less result gives null.
 */
package com.fenleren.hotels.searchbar.destination.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import com.fenleren.hotels.common.domain.SearchPreferences

class DestinationContract : ActivityResultContract<DestinationContractData, SearchPreferences?>() {
    override fun createIntent(context: Context, input: DestinationContractData): Intent {
        return Intent(context, DestinationActivity::class.java).apply {
            // SearchPreferences is Serializable, so this picks the Serializable putExtra overload.
            putExtra(EXTRA_DESTINATION_PREFERENCES, input.searchPreferences)
            // The data field goBack is written under the SHOULD_GO_BACK key.
            putExtra(EXTRA_DESTINATION_SHOULD_GO_BACK, input.goBack)
            putExtra(EXTRA_DESTINATION_SHOULD_GO_TO_SEARCH_BAR, input.shouldGoToSearchBar)
            putExtra(EXTRA_DESTINATION_SHOULD_BACK_TO_HOME, input.shouldBackToHome)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): SearchPreferences? {
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The reply is read under this literal key, not EXTRA_DESTINATION_PREFERENCES, so
                // the activity must set its result under exactly this string. The typed overload
                // exists from API 33 (TIRAMISU).
                intent.getSerializableExtra(
                    "extra_search_bar_preferences",
                    SearchPreferences::class.java
                )
            } else {
                // The safe cast yields null instead of throwing when the extra is missing or has
                // another type.
                intent.getSerializableExtra("extra_search_bar_preferences") as? SearchPreferences
            }
        } else {
            null
        }
    }
}
