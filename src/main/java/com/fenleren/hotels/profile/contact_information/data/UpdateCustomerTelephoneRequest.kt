/*
 * Nests TelephoneCustomerData under customerProfile for a telephone update request.
 */
package com.fenleren.hotels.profile.contact_information.data

data class UpdateCustomerTelephoneRequest(
    val customerProfile: TelephoneCustomerData
)
