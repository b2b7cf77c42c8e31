/*
 * Holds optional notification messages and page paths for spa, weddings and meetings; every field
 * may be null.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.NotificationMessageDTO

data class ServicesExtraResponse(
    val notificationMessages: List<NotificationMessageDTO>?,
    val spaPagePath: String?,
    val weddingsPagePath: String?,
    val meetingsPagePath: String?
)
