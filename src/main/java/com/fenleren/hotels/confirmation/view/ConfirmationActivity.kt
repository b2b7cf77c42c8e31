package com.fenleren.hotels.confirmation.view

/**
 * These strings are intent extra keys, so the put and get sides must use identical values.
 */
const val EXTRA_IS_SIGN_UP_USER_CONFIRMATION = "extra_is_sign_up_user_confirmation"

const val EXTRA_BOOKING_ID_CONFIRMATION = "extra_booking_id_confirmation"

const val EXTRA_IS_REWARDS_RATE = "extra_is_rewards_rate"
