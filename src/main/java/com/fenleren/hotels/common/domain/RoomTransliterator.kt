/*
 * Callback that takes a list of field strings and applies them to the captured rooms via
 * applyTransliterations, an extension resolved inside the checkout state view model's scope.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.checkout.CheckoutStateViewModel
import com.fenleren.hotels.common.domain.CheckoutRoomConfiguration

internal class RoomTransliterator(
    private val checkoutStateViewModel: CheckoutStateViewModel,
    private val rooms: List<CheckoutRoomConfiguration>
) : (List<String>) -> List<CheckoutRoomConfiguration> {

    override fun invoke(fields: List<String>): List<CheckoutRoomConfiguration> =
        with(checkoutStateViewModel) { rooms.applyTransliterations(fields) }
}
