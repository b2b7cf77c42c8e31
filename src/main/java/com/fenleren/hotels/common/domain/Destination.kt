/*
 * Describes a search target by its type, display name and code, with optional location, status and
 * hotel counts. Secondary constructors adapt hotel models, view models and place results into this
 * one shape. Each of them fills only what its source provides, and the remaining parameters keep
 * their defaults: null location and status, and zero counts. The class is Serializable, so every
 * property type must be serializable as well.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.data.api.zimba.dto.HotelZimbaDTO
import com.fenleren.hotels.data.api.zimba.dto.PlaceResultDTO
import com.fenleren.hotels.offers.root.domain.OfferFilterCountry
import com.fenleren.hotels.profile.rewards_preference.domain.FavoriteHotelUi
import com.fenleren.hotels.resultspage.list.presenter.viewmodel.HotelDestinationViewModel
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.NearbyHotelViewModel
import java.io.Serializable

data class Destination(
    val type: DestinationType,
    val name: String,
    val code: String,
    val location: Location? = null,
    val numberOfHotels: Int? = 0,
    val status: HotelStatusCode? = null,
    var countrySelected: OfferFilterCountry? = null,
    val numberOfNearbyHotels: Int? = 0
) : Serializable {

    /**
     * The location is built only when the hotel has an address, and the status comes from the
     * hotel status code when one is present.
     */
    constructor(hotel: Hotel) : this(
        DestinationType.HOTEL,
        hotel.name,
        hotel.code,
        hotel.address?.let { Location(it) },
        status = hotel.hotelStatus?.code
    )

    /**
     * There is no status, so it stays null.
     */
    constructor(hotel: FavoriteHotelUi) : this(
        DestinationType.HOTEL,
        hotel.name,
        hotel.code,
        hotel.address?.let { Location(it) }
    )

    constructor(hotel: NearbyHotelViewModel) : this(
        DestinationType.HOTEL,
        hotel.name,
        hotel.hotelCode,
        hotel.address?.let { Location(it) },
        status = hotel.status
    )

    /**
     * The location comes from the supplied destination, not from the view model. A null
     * destination leaves the location null.
     */
    constructor(hotel: HotelDestinationViewModel, destination: Destination?) : this(
        DestinationType.HOTEL,
        hotel.name,
        hotel.code,
        destination?.location
    )

    /**
     * The place id serves as the code, and there is no location or status.
     */
    constructor(type: DestinationType, result: PlaceResultDTO) : this(
        type,
        result.name,
        result.placeId
    )

    /**
     * Null counts count as zero. For example, 1 hotel and null nearby gives true, while 1 and 1
     * gives 2, which is false.
     */
    fun hasOneHotel(): Boolean = (numberOfHotels ?: 0) + (numberOfNearbyHotels ?: 0) == 1

    companion object {
        /**
         * The location is always built from locationExtended. The status is looked up only when
         * the DTO has one.
         */
        fun forDeepLinks(type: DestinationType, result: HotelZimbaDTO): Destination =
            with(result) {
                Destination(
                    type = type,
                    name = name,
                    code = code,
                    location = Location(locationExtended),
                    status = status?.let { HotelStatusCode.get(it) }
                )
            }

    }
}
