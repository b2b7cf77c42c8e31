/*
 * Wraps a plain callback in a function object that calls it.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

internal class MemberTypeClick(
    private val onMemberTypeClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onMemberTypeClicked()
    }
}
