/*
 * Describes one room's checkout setup: room type, chosen option, guests and special requests.
 */
package com.fenleren.hotels.common.domain

data class CheckoutRoomConfiguration(
    val index: Int,
    val roomType: CheckoutRoom,
    val userSelectedOption: RoomOption? = null,
    val guests: List<CheckoutGuest> = listOf(),
    val specialRequests: String? = null
) {
    /**
     * The user's choice wins over the room type's default.
     */
    val currentOption: RoomOption?
        get() = userSelectedOption ?: roomType.defaultOption
}
