/*
 * Nests the password-based enrollment payload under a customer property, converted from the domain
 * input.
 */
package com.fenleren.hotels.data.api.loyalty.request

import com.fenleren.hotels.data.api.loyalty.dto.EnrollWithPasswordDTO
import com.fenleren.hotels.joinrewardsloyalty.domain.EnrollWithPasswordInput

data class EnrollWithPasswordRequest(
    val customer: EnrollWithPasswordDTO
) {
    /**
     * Field mapping happens inside the EnrollWithPasswordDTO constructor.
     */
    constructor(enrollWithPasswordInput: EnrollWithPasswordInput) : this(
        customer = EnrollWithPasswordDTO(enrollWithPasswordInput)
    )
}
