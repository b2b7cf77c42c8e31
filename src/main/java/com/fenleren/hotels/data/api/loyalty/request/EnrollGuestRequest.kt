/*
 * Nests the guest-enrollment payload under a customer property.
 */
package com.fenleren.hotels.data.api.loyalty.request

import com.fenleren.hotels.checkout.form.domain.EnrollGuestInput
import com.fenleren.hotels.data.api.loyalty.dto.EnrollGuestDTO

data class EnrollGuestRequest(
    val customer: EnrollGuestDTO
) {
    /**
     * Field mapping is left to the EnrollGuestDTO constructor.
     */
    constructor(enrollGuestInput: EnrollGuestInput) : this(
        customer = EnrollGuestDTO(enrollGuestInput)
    )
}
