/*
 * Launches CalendarActivity with the current SearchPreferences and turns its result back into
 * SearchPreferences, or null. The preferences go out under "extra_calendar_preferences" but are
 * read back under "extra_search_bar_preferences". The activity therefore has to return them under
 * that second key.
 */
package com.fenleren.hotels.searchbar.calendar.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import com.fenleren.hotels.common.domain.SearchPreferences

class CalendarContract : ActivityResultContract<SearchPreferences, SearchPreferences?>() {

    override fun createIntent(
        context: Context,
        input: SearchPreferences
    ): Intent {
        return Intent(
            context,
            CalendarActivity::class.java
        ).apply {
            putExtra(
                "extra_calendar_preferences",
                input
            )
        }
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): SearchPreferences? {
        // Any result other than RESULT_OK, or a missing intent, gives null.
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            // API 33 added the typed getSerializableExtra overload. Older versions use the
            // deprecated untyped call with a safe cast, which gives null when the extra is absent
            // or has another type.
            if (Build.VERSION.SDK_INT >= 33) {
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
