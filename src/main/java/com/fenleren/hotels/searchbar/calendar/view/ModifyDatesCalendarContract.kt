/*
 * Launches CalendarActivity in MODIFY_DATES mode with a booking's preferences, booking id,
 * customer and reservation ids. It reads back a single String under "extra_hash". The result is
 * null when the activity does not return RESULT_OK or sends no intent.
 */
package com.fenleren.hotels.searchbar.calendar.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract

class ModifyDatesCalendarContract : ActivityResultContract<ModifyDatesCalendarContractData, String?>() {

    override fun createIntent(context: Context, input: ModifyDatesCalendarContractData): Intent =
        Intent(context, CalendarActivity::class.java).apply {
            // Enum constants are Serializable, so this goes through the Serializable overload.
            putExtra("extra_calendar_type", CalendarType.MODIFY_DATES)
            putExtra("extra_calendar_preferences", input.searchPreferences)
            putExtra("extra_calendar_booking_id", input.bookingId)
            putExtra("extra_calendar_guest", input.customer)
            // The list is copied into an ArrayList because putStringArrayListExtra accepts only
            // that type.
            putStringArrayListExtra(
                "extra_calendar_reservation_ids",
                ArrayList(input.reservationIds)
            )
        }

    override fun parseResult(resultCode: Int, intent: Intent?): String? =
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // Same version split as CalendarContract: a typed lookup from API 33 and a safe cast
            // before it, both giving null for a missing extra.
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra("extra_hash", String::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("extra_hash") as? String
            }
        } else {
            null
        }
}
