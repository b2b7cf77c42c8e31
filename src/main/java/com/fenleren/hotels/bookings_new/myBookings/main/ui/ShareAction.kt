/*
 * Callback that turns an Actions sheet into text with getShareText and sends that text as a Share
 * event.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

import android.content.Context

internal class ShareAction(
    private val onUIEvent: (MyBookingsMainUIEvent) -> Unit,
    private val context: Context,
    private val sheet: MyBookingsMainSheet
) : () -> Unit {
    /**
     * Any sheet other than Actions fails the cast and throws.
     */
    override fun invoke() =
        onUIEvent(MyBookingsMainUIEvent.Share(getShareText(context, sheet as MyBookingsMainSheet.Actions)))
}
