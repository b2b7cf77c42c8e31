/*
 * Holds a telephone and an optional multifactor flag, null unless given.
 */
package com.fenleren.hotels.profile.contact_information.data

import com.fenleren.hotels.data.api.loyalty.dto.TelephoneDTO

data class TelephoneCustomerData(
    val telephone: TelephoneDTO?,
    val multifactor: Boolean? = null
)
