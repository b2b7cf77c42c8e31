/*
 * Flattens a domain customer into plain strings for the booking confirmation screen. It looks up
 * the country's display name by code in the supplied country list, and it turns absent address
 * parts into empty strings.
 */
package com.fenleren.hotels.confirmation.presenter.viewmodel

import com.fenleren.hotels.common.domain.Customer
import com.fenleren.hotels.common.domain.enums.TreatmentTitle
import com.fenleren.hotels.country.domain.model.Country

data class CustomerInfoViewModel(
        val treatmentTitle: TreatmentTitle?,
        val firstName: String,
        val lastName: String,
        val email: String,
        val address: String?,
        val postalCode: String,
        val country: String,
        val city: String,
        val phone: String?,
        val rewardsNumber: String?
) {
    /**
     * The address joins street name and number with one space, so a customer with no address gets
     * " " rather than null. A country code with no match in the list gives an empty country name.
     */
    constructor(customer: Customer, countries: List<Country>) : this(
            treatmentTitle = customer.treatmentTitle,
            firstName = customer.firstName,
            lastName = customer.lastName,
            email = customer.email,
            address = "${customer.address?.street?.name ?: ""} ${customer.address?.street?.number ?: ""}",
            postalCode = "${customer.address?.postalCode ?: ""}",
            country = "${countries.find { it.code == customer.address?.countryCode }?.name ?: ""}",
            city = "${customer.address?.city ?: ""}",
            phone = customer.phone,
            rewardsNumber = customer.rewardsNumber
    )
}
