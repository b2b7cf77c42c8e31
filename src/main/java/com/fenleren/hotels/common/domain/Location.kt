/*
 * Models a serializable place by city, country and state names and codes, built from an Address or
 * a location DTO; each constructor sets only the fields its source has.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.data.api.content.dto.DestinationLocationDTO
import com.fenleren.hotels.data.api.zimba.dto.LocationDTO
import com.fenleren.hotels.data.api.zimba.dto.LocationExtendedDTO
import java.io.Serializable

data class Location(
    var city: String? = null,
    var cityCode: String? = null,
    var country: String? = null,
    var countryCode: String? = null,
    val state: String? = null,
    val stateCode: String? = null,
    var cityName: String? = null,
    var countryName: String? = null
) : Serializable {
    /**
     * Address gives no city code, so cityCode stays null.
     */
    constructor(address: Address) : this(
        city = address.city,
        country = address.country,
        countryCode = address.countryCode,
        stateCode = address.stateCode,
        state = address.state
    )

    /**
     * Only names are taken; every code field stays null.
     */
    constructor(entity: LocationDTO) : this(
        city = entity.city,
        country = entity.country,
        state = entity.state
    )

    /**
     * A missing city, country or state leaves both its name and code null.
     */
    constructor(entity: LocationExtendedDTO) : this(
        city = entity.city?.name,
        cityCode = entity.city?.code,
        country = entity.country?.name,
        countryCode = entity.country?.code,
        state = entity.state?.name,
        stateCode = entity.state?.code
    )

    constructor(entity: DestinationLocationDTO) : this(
        city = entity.city,
        cityCode = entity.cityCode,
        country = entity.country,
        countryCode = entity.countryCode,
        state = entity.state,
        stateCode = entity.stateCode,
    )

    /**
     * Joins the non-null city and country, e.g. "Rome, Italy", or "Italy" with no city, or "" when
     * both are null.
     */
    fun getDestinationLocation(): String {
        return listOfNotNull(city, country).joinToString(", ")
    }
}
