/*
 * Wraps the non-null list of rooms returned by the content API.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.RoomDTO

data class RoomResponse(
    val rooms: List<RoomDTO>,
)
