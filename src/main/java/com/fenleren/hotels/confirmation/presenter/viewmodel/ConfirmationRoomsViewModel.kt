/*
 * Turns one confirmed room and the booking's rate into a row for the confirmation screen, pairing
 * the room's name, occupancy, guests and option with the rate's name, type and breakfast flag.
 */
package com.fenleren.hotels.confirmation.presenter.viewmodel

import com.fenleren.hotels.common.domain.Guest
import com.fenleren.hotels.common.domain.RoomOption
import com.fenleren.hotels.common.domain.StayOptionType
import com.fenleren.hotels.common.domain.StayOptionsPrice
import com.fenleren.hotels.confirmation.domain.model.CheckoutRate
import com.fenleren.hotels.confirmation.domain.model.RoomConfirm
import com.fenleren.hotels.data.entity.RateType
import org.funktionale.collections.prependTo

data class ConfirmationRoomsViewModel(
    val name: String,
    val adults: Int,
    val children: Int?,
    val nameRate: String?,
    val typeRate: RateType?,
    val guests: List<Guest>,
    val option: RoomOption?,
    val breakfastIncluded: Boolean,
    val greenHouseStayOptionPrice: StayOptionsPrice?
) {
    /**
     * guests puts the main guest first, then each other guest wrapped in Guest, so main A with
     * others B and C gives A, B, C; the green housekeeping price is the first matching stay-option
     * price, or null if none.
     */
    constructor(
            roomConfirm: RoomConfirm,
            checkoutRate: CheckoutRate
    ) : this(
        roomConfirm.name,
        roomConfirm.occupancy.adults,
        roomConfirm.occupancy.children,
        checkoutRate.name,
        checkoutRate.type,
        roomConfirm.mainGuest.prependTo(roomConfirm.otherGuests.map { Guest(it) }),
        roomConfirm.option,
        checkoutRate.breakfastIncluded,
        roomConfirm.priceSummary?.stayOptionsPrice?.find { it.type == StayOptionType.GREEN_HOUSEKEEPING }
    )
}
