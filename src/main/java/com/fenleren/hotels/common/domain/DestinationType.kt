/*
 * Enumerates kinds of destination; Serializable lets values travel inside serialized objects.
 */
package com.fenleren.hotels.common.domain

import java.io.Serializable

enum class DestinationType: Serializable {
    CITY,
    HOTEL,
    AIRPORT,
    POI,
    NEAR_ME,
    COUNTRY,
    PLACE
}
