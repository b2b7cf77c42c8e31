/*
 * Builds the newsletter subscription payload for the loyalty API from the checkout form's
 * NewsletterSubscribeInput. The secondary constructor takes the form's flat fields and groups them
 * into nested name, address and preference objects. The rewards number and external reference are
 * copied as they are and may be null.
 */
package com.fenleren.hotels.data.api.loyalty.dto

import com.fenleren.hotels.checkout.form.domain.NewsletterSubscribeInput
import com.fenleren.hotels.data.api.content.dto.NameDTO
import com.fenleren.hotels.data.api.content.dto.PreferenceDTO

class NewsletterDTO(
    val name: NameDTO,
    val email: String,
    val rewardsNumber: String?,
    val address: AddressDTO,
    val preference: PreferenceDTO,
    val externalReference: String?
) {
    /**
     * The title is sent as its enum name, or null when absent. The third AddressDTO argument is
     * passed positionally as null. The city, postal code and country come straight from the form.
     */
    constructor (newsletterSubscribeInput: NewsletterSubscribeInput) : this(
        name = NameDTO(
            title = newsletterSubscribeInput.title?.name,
            firstName = newsletterSubscribeInput.firstName,
            lastName = newsletterSubscribeInput.lastName
        ),
        email = newsletterSubscribeInput.email,
        rewardsNumber = newsletterSubscribeInput.rewardsNumber,
        address = AddressDTO(
            postalCode = newsletterSubscribeInput.postalCode,
            city = newsletterSubscribeInput.city,
            null,
            countryCode = newsletterSubscribeInput.countryCode
        ),
        preference = PreferenceDTO(
            language = newsletterSubscribeInput.language,
            brandPreference = newsletterSubscribeInput.brandPreference
        ),
        externalReference = newsletterSubscribeInput.externalReference
    )
}
