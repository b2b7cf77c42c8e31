/*
 * Pairs an amenity with a checked flag that can be toggled in place.
 */
package com.fenleren.hotels.resultspage.filters.services.domain

import com.fenleren.hotels.common.domain.Amenity

data class ServiceFilter(val service: Amenity,
                         var isChecked: Boolean = false)
