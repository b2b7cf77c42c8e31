/*
 * Pairs a required PageSummaryDTO with an optional list of notification messages; a null list
 * stays null.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.NotificationMessageDTO
import com.fenleren.hotels.data.api.content.dto.PageSummaryDTO

data class AttractionsExtraResponse(
    val notificationMessages: List<NotificationMessageDTO>?,
    val summary: PageSummaryDTO
)
