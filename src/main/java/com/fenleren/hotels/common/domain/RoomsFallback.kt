/*
 * Error fallback that drops the DomainException and returns the room list given at construction,
 * so callers get the original rooms back unchanged.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.common.domain.CheckoutRoomConfiguration
import com.fenleren.hotels.domain.exception.DomainException

internal class RoomsFallback(
    private val rooms: List<CheckoutRoomConfiguration>
) : (DomainException) -> List<CheckoutRoomConfiguration> {

    override fun invoke(exception: DomainException): List<CheckoutRoomConfiguration> = rooms
}
