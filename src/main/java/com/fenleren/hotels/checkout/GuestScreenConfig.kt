package com.fenleren.hotels.checkout

import androidx.annotation.StringRes
import com.fenleren.hotels.common.domain.CheckoutMainGuest

/**
 * What a guest row of the checkout guest screen stands for.
 */
sealed class GuestScreenConfig {
    object BotGuest : GuestScreenConfig()
    data class MainGuest(val guest: CheckoutMainGuest) : GuestScreenConfig()
    object AnotherGuest : GuestScreenConfig()
    object RemoveFreeVipBreakfast : GuestScreenConfig()
}

/**
 * The guest screen of a one-room stay: a single row.
 */
data class SingleRoomConfiguration(val type: GuestScreenConfig)

/**
 * One row of the guest screen of a stay with several rooms. summary is a string resource id or,
 * for the main guest, the guest's name.
 */
data class MultiRoomConfiguration(
    val deactivated: Boolean,
    @StringRes val guestTextId: Int,
    @StringRes val button: Int? = null,
    @StringRes val description: Int,
    val type: GuestScreenConfig,
    val summary: Any,
    val showLoggedInformation: Boolean = false
)

/**
 * The main guest's first and last name, as shown in the guest row summary.
 */
fun getStringNameGuestDetails(guest: CheckoutMainGuest): String =
    listOf(guest.name, guest.surname).filter { it.isNotBlank() }.joinToString(" ")
