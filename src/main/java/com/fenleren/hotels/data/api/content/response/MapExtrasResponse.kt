/*
 * Carries extra map data: optional notification messages and a required list of how-to-arrive
 * entries.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.HowToArriveDTO
import com.fenleren.hotels.data.api.content.dto.NotificationMessageDTO

data class MapExtrasResponse(
    val notificationMessages: List<NotificationMessageDTO>?,
    val howToArrive: List<HowToArriveDTO>
)
