/*
 * Request body that carries a single telephone in its DTO form.
 */
package com.fenleren.hotels.data.api.email.request

import com.fenleren.hotels.data.api.email.TelephoneEmailDTO
import com.fenleren.hotels.profile.myprofile.domain.Telephone

data class IdentityOTPGenerateEmailRequest(
    val telephone: TelephoneEmailDTO
) {
    /**
     * Lets callers pass a domain Telephone, which is wrapped into TelephoneEmailDTO.
     */
    constructor(
        telephone: Telephone
    ) : this(TelephoneEmailDTO(telephone))
}
