/*
 * Carries a nullable list of notification messages, where null differs from empty.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.NotificationMessageDTO

data class ReviewsExtraResponse(
    val notificationMessages: List<NotificationMessageDTO>?,
)
