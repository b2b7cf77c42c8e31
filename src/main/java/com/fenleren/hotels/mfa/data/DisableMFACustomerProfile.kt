/*
 * Request body fragment whose multifactor flag defaults to false, used when disabling MFA.
 */
package com.fenleren.hotels.mfa.data

data class DisableMFACustomerProfile(
    val multifactor : Boolean = false,
)
