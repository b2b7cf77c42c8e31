/*
 * key joins the enum name and the position, so USER with position 3 gives "USER.3".
 */
package com.fenleren.hotels.data.request

data class BookingLoadingState(
    val type: BookingUserType,
    val position: Int
) {
    val key get() = "$type.$position"
}
