/*
 * Names the two choices of who a booking is for, each tied to a view id.
 */
package com.fenleren.hotels.checkout.my_details_logged_in.presentation

import com.fenleren.hotels.R

enum class BookingFor(val id: Int) {
    MY_SELF(R.id.myDetailsLoggedInDetailsMyself),
    OTHER(R.id.myDetailsLoggedInDetailsAnotherGuest);

    fun mySelf() = this == MY_SELF

    fun other() = this == OTHER
}
