/*
 * Holds the details sent to subscribe a customer to a newsletter. They can be set directly, or the
 * secondary constructor copies them from a MyDetailsViewModel and adds the language, brand and
 * booking id passed in.
 */
package com.fenleren.hotels.checkout.form.domain

import com.fenleren.hotels.checkout.my_details.presentation.custom.MyDetailsViewModel
import com.fenleren.hotels.common.domain.enums.TreatmentTitle

data class NewsletterSubscribeInput(
    val title: TreatmentTitle?,
    val firstName: String,
    val lastName: String,
    val email: String,
    val countryCode: String,
    val language: String,
    val brandPreference: String,
    val rewardsNumber: String?,
    val postalCode: String?,
    val city: String?,
    val externalReference: String?
) {
    /**
     * Copies the name, email, rewards number and address fields from the customer, and takes
     * countryCode from customer.country.code; a null bookingId leaves externalReference null.
     */
    constructor(customer: MyDetailsViewModel, languageCode: String, brand: String, bookingId: String?) : this(
        title = customer.treatmentTitle,
        firstName = customer.name,
        lastName = customer.lastName,
        email = customer.email,
        countryCode = customer.country.code,
        language = languageCode,
        brandPreference = brand,
        rewardsNumber = customer.radissonRewardsNumber,
        postalCode = customer.postalCode,
        city = customer.city,
        externalReference = bookingId
    )
}
