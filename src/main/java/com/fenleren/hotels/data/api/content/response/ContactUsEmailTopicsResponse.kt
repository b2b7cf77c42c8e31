/*
 * Carries the list of contact-us email topic DTOs in one response.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.ContactUsEmailTopicDTO

data class ContactUsEmailTopicsResponse(
    val topics: List<ContactUsEmailTopicDTO>
)
