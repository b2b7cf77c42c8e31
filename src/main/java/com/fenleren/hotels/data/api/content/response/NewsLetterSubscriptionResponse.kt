/*
 * Wraps the single newsletter subscription object returned by a content request.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.SubscriptionNewsLetterDTO

data class NewsLetterSubscriptionResponse(
    val subscriptionNewsLetter: SubscriptionNewsLetterDTO
)
