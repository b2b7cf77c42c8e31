/*
 * Launches the offers calendar and returns the updated search preferences. The request carries the
 * current preferences plus a DTO built from the hotel code, the other-rates flag and the origin
 * screen.
 */
package com.fenleren.hotels.offers.bookingwidget.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.offers.offerscalendar.OffersCalendarActivity
import com.fenleren.hotels.offers.offerscalendar.OffersCalendarDto

class OffersCalendarContract : ActivityResultContract<OffersCalendarData, SearchPreferences?>() {
    override fun createIntent(context: Context, input: OffersCalendarData): Intent {
        val intent = Intent(context, OffersCalendarActivity::class.java)
        intent.putExtra("extra_calendar_preferences", input.searchPreferences)
        // The three calendar settings are packed into one OffersCalendarDto extra, so the calendar
        // reads them under a single key.
        intent.putExtra(
            "extra_offers_calendar_dto",
            OffersCalendarDto(input.hotelCode, input.calendarOtherRates, input.comingFrom)
        )
        return intent
    }

    /**
     * Null unless the result is RESULT_OK with an intent. The calendar returns the preferences
     * under extra_search_bar_preferences (Router.goToOffersDetail), not extra_calendar_preferences.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): SearchPreferences? {
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("extra_search_bar_preferences", SearchPreferences::class.java)
            } else {
                intent.getSerializableExtra("extra_search_bar_preferences") as? SearchPreferences
            }
        } else {
            null
        }
    }
}
