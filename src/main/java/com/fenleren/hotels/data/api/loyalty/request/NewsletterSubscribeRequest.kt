/*
 * Nests the newsletter-subscription payload under a newsletter property.
 */
package com.fenleren.hotels.data.api.loyalty.request

import com.fenleren.hotels.checkout.form.domain.NewsletterSubscribeInput
import com.fenleren.hotels.data.api.loyalty.dto.NewsletterDTO

data class NewsletterSubscribeRequest(
    val newsletter: NewsletterDTO
) {
    /**
     * Builds the nested DTO from the domain input; field mapping lives in the NewsletterDTO
     * constructor.
     */
    constructor(newsletterSubscribeInput: NewsletterSubscribeInput) : this(
        newsletter = NewsletterDTO(newsletterSubscribeInput)
    )
}
