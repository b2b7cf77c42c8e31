/*
 * Suspends while the given BringIntoViewRequester scrolls its attached element into view,
 * returning when that request finishes.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.roomGuests.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun bringGuestCardIntoView(
    bringIntoViewRequester: BringIntoViewRequester
) {
    bringIntoViewRequester.bringIntoView()
}
