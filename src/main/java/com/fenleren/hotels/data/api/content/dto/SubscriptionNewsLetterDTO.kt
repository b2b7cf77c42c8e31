/*
 * Wraps one required newsletter subscription modal; no domain mapping is defined here.
 */
package com.fenleren.hotels.data.api.content.dto

data class SubscriptionNewsLetterDTO(
    val modal: NewsLetterSubscriptionModalDTO,
)
