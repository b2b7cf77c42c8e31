/*
 * Holds the account-activation payload under a single activateAccount property, built from the
 * domain input.
 */
package com.fenleren.hotels.data.api.loyalty.request

import com.fenleren.hotels.data.api.loyalty.dto.ActivateAccountDTO
import com.fenleren.hotels.profile.activateaccount.domain.ActivateAccountInput

data class ActivateAccountRequest(
    val activateAccount: ActivateAccountDTO
) {
    /**
     * Field mapping is left to the ActivateAccountDTO constructor.
     */
    constructor(activateAccountInput: ActivateAccountInput) : this(
        activateAccount = ActivateAccountDTO(activateAccountInput)
    )
}
