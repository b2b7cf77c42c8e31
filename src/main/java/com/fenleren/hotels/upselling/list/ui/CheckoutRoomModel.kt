/*
 * Wraps a checkout room with the number shown for it, which defaults to 1.
 */
package com.fenleren.hotels.upselling.list.ui

import com.fenleren.hotels.common.domain.CheckoutRoom

data class CheckoutRoomModel(
    val room: CheckoutRoom,
    val roomNumber: Int = 1,
) {
    /**
     * Equality looks only at roomReservationId, so two models for the same reservation with
     * different roomNumber are equal. hashCode uses the same id to keep hashing consistent with
     * this.
     */
    override fun equals(other: Any?): Boolean {
        return room.roomReservationId == (other as? CheckoutRoomModel)?.room?.roomReservationId
    }

    override fun hashCode(): Int {
        return room.roomReservationId.hashCode()
    }
}
