/*
 * Launches PromotionalCodeActivity with the current SearchPreferences and turns its result back
 * into updated preferences. createIntent stores the input under EXTRA_SEARCH_PREFERENCES.
 * parseResult returns preferences only when the result code is RESULT_OK and an intent came back,
 * reading them from the "extra_search_bar_preferences" extra.
 */
package com.fenleren.hotels.overview.view.priceCalendar.promotionalcode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import com.fenleren.hotels.common.domain.SearchPreferences

class PromotionalCodeContract : ActivityResultContract<SearchPreferences, SearchPreferences?>() {
    override fun createIntent(
        context: Context,
        input: SearchPreferences
    ): Intent =
        Intent(context, PromotionalCodeActivity::class.java).apply {
            putExtra(EXTRA_SEARCH_PREFERENCES, input)
        }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): SearchPreferences? =
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // API 33 and later use the typed getter; older versions cast with as?, so a missing or
            // non-SearchPreferences extra gives null instead of throwing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(
                    "extra_search_bar_preferences",
                    SearchPreferences::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra(
                    "extra_search_bar_preferences"
                ) as? SearchPreferences
            }
        } else {
            // Cancelled results, such as back navigation, and results without data both map to
            // null.
            null
        }
}
