/*
 * Wraps the customer profile for the disable-MFA call, so the default body turns multifactor off.
 */
package com.fenleren.hotels.mfa.data

data class DisableMFARequest(
    val customerProfile: DisableMFACustomerProfile = DisableMFACustomerProfile(),
)
