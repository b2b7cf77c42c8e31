/*
 * Filters rooms by payment method and orders them in groups: cash rooms by amount, then
 * points-only rooms by points, then cash-and-points rooms by amount.
 */
@file:JvmName("RoomViewModelKt")

package com.fenleren.hotels.roomdisplay.root.presentation.viewmodel

import com.fenleren.hotels.common.domain.RoomDisplayPaymentMethod

fun List<RoomViewModel>.filterByPaymentMethodRoomViewModel(paymentMethod: RoomDisplayPaymentMethod): List<RoomViewModel> {
    // CASH drops both points groups and POINTS_CASH_AND_POINTS drops cash rooms. Rooms with
    // neither an amount nor points are always dropped.
    return filter { it.isCashRoom && paymentMethod != RoomDisplayPaymentMethod.POINTS_CASH_AND_POINTS }
        .sortedBy { it.lowestPrice.amount }
        .plus(
            filter { it.isPointsRoom && paymentMethod != RoomDisplayPaymentMethod.CASH }
                .sortedBy { it.lowestPrice.points?.points }) // Points only
        .plus(
            filter { it.isCashAndPointsRoom && paymentMethod != RoomDisplayPaymentMethod.CASH }
                .sortedBy { it.lowestPrice.amount })

}
