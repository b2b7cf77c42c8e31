/*
 * Business and personal reservation profile types, each tied to a string resource for its label.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

import androidx.annotation.StringRes
import com.fenleren.hotels.R

enum class ProfileTypeModel(@StringRes val resId: Int) {
    BUSINESS(R.string.prBusinessReservations),
    PERSONAL(R.string.prPersonalReservations)
}
