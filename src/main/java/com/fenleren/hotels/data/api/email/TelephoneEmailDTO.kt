/*
 * Flattens a Telephone into one number string.
 */
package com.fenleren.hotels.data.api.email

import com.fenleren.hotels.profile.myprofile.domain.Telephone

data class TelephoneEmailDTO(
    val fullNumber: String
) {
    /**
     * A null country code yields the number alone, while "+34" with "600" gives "+34600".
     */
    constructor(telephone: Telephone) : this(
        fullNumber = (telephone.countryCodeWithPlus ?: "") +
                telephone.number
    )
}
