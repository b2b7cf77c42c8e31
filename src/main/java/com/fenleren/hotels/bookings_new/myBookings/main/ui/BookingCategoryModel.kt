/*
 * Lists the booking categories, each tied to a string resource for its displayed title.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

import androidx.annotation.StringRes
import com.fenleren.hotels.R

enum class BookingCategoryModel(
    @StringRes val resId: Int
) {
    ACTIVE(R.string.appBpActive),
    PAST(R.string.appBpPast),
    CANCELLED(R.string.appBpCancelled)
}
