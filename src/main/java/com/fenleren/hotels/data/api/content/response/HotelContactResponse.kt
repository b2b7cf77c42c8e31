/*
 * Carries hotel contact entries plus nullable notification messages and a nullable dispute
 * resolution link string.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.ContactDTO
import com.fenleren.hotels.data.api.content.dto.NotificationMessageDTO

data class HotelContactResponse(
    val notificationMessages: List<NotificationMessageDTO>?,
    val contacts: List<ContactDTO>,
    val linkDisputeResolution: String?,
)
