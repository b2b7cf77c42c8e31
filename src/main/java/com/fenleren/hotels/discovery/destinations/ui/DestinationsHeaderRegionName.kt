/*
 * Stateless singleton function mapping a region filter to its name field, with no formatting or
 * fallback applied.
 */
package com.fenleren.hotels.discovery.destinations.ui

import com.fenleren.hotels.destinations.domain.DestinationFilter

internal object DestinationsHeaderRegionName : (DestinationFilter.Region) -> String {
    override fun invoke(region: DestinationFilter.Region): String {
        return region.name
    }
}
