/*
 * Adapts a nearby-hotel entity for display and builds its distance label. The secondary
 * constructor copies the entity's fields and records the search mode and distance units. Those two
 * values stay private and only feed getDistanceLabel. The class is Serializable, so it can go
 * wherever Java serialization is used.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.viewmodel

import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.Distance
import com.fenleren.hotels.common.domain.DistanceUnits
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.HotelStatusCode
import com.fenleren.hotels.common.domain.NearbyHotel
import com.fenleren.hotels.common.domain.Rating
import com.fenleren.hotels.common.domain.enums.BrandType
import com.fenleren.hotels.common.extensions.getDistanceLabel
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.labels.LabelManager
import java.io.Serializable

data class NearbyHotelViewModel(
    val hotelCode: String,
    val name: String,
    val brand: BrandType,
    val distance: Distance,
    val rating: Rating,
    val address: String?,
    val image: ExternalImage,
    val status: HotelStatusCode?,
    private val isLocationSearch: Boolean,
    private val distanceUnits: DistanceUnits
) : Serializable {

    /**
     * hotelCode prefers code when ENABLE_XBS_CODES is on. Otherwise it takes tmsCode, and falls
     * back to code if tmsCode is null. For example, with the flag off and no tmsCode, code is
     * used. status keeps only the status code, or null when there is no status.
     */
    constructor(
        nearbyHotelEntity: NearbyHotel,
        distanceUnits: DistanceUnits,
        isLocationSearch: Boolean
    ) : this(
        hotelCode = (if (FeatureFlags.ENABLE_XBS_CODES) nearbyHotelEntity.code else null)
            ?: nearbyHotelEntity.tmsCode
            ?: nearbyHotelEntity.code,
        name = nearbyHotelEntity.name,
        brand = nearbyHotelEntity.brand,
        distance = nearbyHotelEntity.distance,
        rating = nearbyHotelEntity.rating,
        address = nearbyHotelEntity.fullAddress?.toString(),
        image = nearbyHotelEntity.image,
        status = nearbyHotelEntity.hotelStatus?.code,
        isLocationSearch = isLocationSearch,
        distanceUnits = distanceUnits
    )

    /**
     * The search mode picks the template. A location search uses the from-your-location string.
     * Otherwise the dynamic string is filled with the city-centre label as an extra argument.
     */
    fun getDistanceLabel(labelManager: LabelManager): String =
        if (isLocationSearch) {
            labelManager.getDistanceLabel(
                R.string.appSrFromYourLocation,
                distance,
                distanceUnits
            )
        } else {
            labelManager.getDistanceLabel(
                R.string.appSrFromDinamyc,
                distance,
                distanceUnits,
                labelManager.getLabel(R.string.srCityCenter)
            )
        }
}
