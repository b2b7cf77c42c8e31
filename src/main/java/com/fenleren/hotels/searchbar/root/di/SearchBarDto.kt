/*
 * Reads an optional destination and optional bookings arguments from an intent's serializable
 * extras into one data object. The intent constructor delegates to two companion helpers. Each
 * helper returns null when the intent is null, or when its extra is missing or of another type.
 */
package com.fenleren.hotels.searchbar.root.di

import android.content.Intent
import android.os.Build
import com.fenleren.hotels.common.domain.Destination
import com.fenleren.hotels.searchbar.root.MyBookingsArgs

data class SearchBarDto(
    val destinationFrom: Destination?,
    val myBookingsArgs: MyBookingsArgs?
) {

    constructor(intent: Intent?) : this(destinationOf(intent), myBookingsArgsOf(intent))

    companion object {

        private fun destinationOf(intent: Intent?): Destination? {
            if (intent == null) return null

            // From API 33 on, the typed overload checks the class. Older versions use the
            // deprecated untyped call with a safe cast, so a value of the wrong type gives null
            // instead of throwing.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("extra_search_bar_destination", Destination::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("extra_search_bar_destination") as? Destination
            }
        }

        private fun myBookingsArgsOf(intent: Intent?): MyBookingsArgs? {
            if (intent == null) return null

            // Same version split as destinationOf, applied to the bookings key.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("extra_search_bar_my_bookings", MyBookingsArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("extra_search_bar_my_bookings") as? MyBookingsArgs
            }
        }
    }
}
