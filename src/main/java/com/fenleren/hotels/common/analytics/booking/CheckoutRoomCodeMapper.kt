/*
 * Function object mapping a checkout room to its code as a CharSequence.
 */
package com.fenleren.hotels.common.analytics.booking

import com.fenleren.hotels.common.domain.CheckoutRoom

private object CheckoutRoomCodeMapper : (CheckoutRoom) -> CharSequence {
    override fun invoke(room: CheckoutRoom): CharSequence = room.code
}
