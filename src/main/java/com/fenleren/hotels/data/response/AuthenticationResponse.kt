/*
 * Carries an authentication result: nullable MFA flag, phone, and rewards number.
 */
package com.fenleren.hotels.data.response

import com.fenleren.hotels.data.api.loyalty.dto.TelephoneDTO

data class AuthenticationResponse(
    val mfaRequired: Boolean?,
    val phone: TelephoneDTO?,
    val rewardsNumber: String?
)
