/*
 * Holds geographic settings; without arguments, Google, no tax region, no location.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.GeoLocationDTO

data class GeoConfigResponse(
    val mapProvider: MapProvider = MapProvider.GOOGLE,
    val taxIncludedRegion: Boolean = false,
    val location: GeoLocationDTO? = null,
)
