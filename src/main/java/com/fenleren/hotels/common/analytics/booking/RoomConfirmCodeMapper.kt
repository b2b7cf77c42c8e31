/*
 * Function object mapping a confirmed room to its code as a CharSequence.
 */
package com.fenleren.hotels.common.analytics.booking

import com.fenleren.hotels.confirmation.domain.model.RoomConfirm

private object RoomConfirmCodeMapper : (RoomConfirm) -> CharSequence {
    override fun invoke(room: RoomConfirm): CharSequence = room.code
}
