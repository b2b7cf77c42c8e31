/*
 * Holds profile completion content: an optional title and the list of notification cards to show.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.ProfileCompletionNotificationCardDTO

data class ProfileCompletionResponse(
    val title: String?,
    val notificationCards: List<ProfileCompletionNotificationCardDTO>
)
