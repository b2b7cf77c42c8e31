/*
 * Holds the booking ID and two flags for the confirmation screen, read from the intent extras that
 * launched the activity.
 */
package com.fenleren.hotels.confirmation.di

import com.fenleren.hotels.confirmation.view.ConfirmationActivity

data class ConfirmationDto(
    val bookingId: String,
    val isSignUpUser: Boolean,
    val isRewardsRate: Boolean
) {
    /**
     * Throws IllegalStateException if the booking ID extra is missing, while each flag defaults to
     * false.
     */
    constructor(activity: ConfirmationActivity) : this(
        bookingId = activity.intent.getStringExtra("extra_booking_id_confirmation")
            ?: error("Missing Booking ID in confirmation screen"),
        isSignUpUser = activity.intent.getBooleanExtra("extra_is_sign_up_user_confirmation", false),
        isRewardsRate = activity.intent.getBooleanExtra("extra_is_rewards_rate", false)
    )
}
