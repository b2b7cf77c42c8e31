/*
 * Converts the domain ContactInformation into the loyalty API's request shape. It reduces country
 * and state to their codes and groups street name and number into a StreetDTO.
 */
package com.fenleren.hotels.profile.contact_information.data

import com.fenleren.hotels.data.api.loyalty.dto.CustomerAddressDTO
import com.fenleren.hotels.data.api.loyalty.dto.StreetDTO
import com.fenleren.hotels.data.api.loyalty.dto.TelephoneDTO
import com.fenleren.hotels.profile.contact_information.domain.ContactInformation

data class MyProfileContactInformationDTO(
    val telephone: TelephoneDTO?,
    val customerAddress: CustomerAddressDTO,
) {

    /**
     * A null telephone stays null. A null countryState leaves state null, unlike the not_specified
     * code.
     */
    constructor(info: ContactInformation) : this(
        telephone = info.telephone?.let(::TelephoneDTO),
        customerAddress = CustomerAddressDTO(
            countryCode = info.country.code,
            street = StreetDTO(
                name = info.streetName,
                number = info.streetNumber
            ),
            postalCode = info.postalCode,
            city = info.city,
            // Empty string when the state is not specified
            state = if (info.countryState?.code == "not_specified")
                "" else info.countryState?.code
        )
    )
}
