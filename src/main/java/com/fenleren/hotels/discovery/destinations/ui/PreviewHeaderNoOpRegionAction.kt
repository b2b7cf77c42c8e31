/*
 * Accepts a region filter and ignores it, returning Unit; as a singleton it holds no state.
 */
package com.fenleren.hotels.discovery.destinations.ui

import com.fenleren.hotels.destinations.domain.DestinationFilter

private object PreviewHeaderNoOpRegionAction : (DestinationFilter.Region) -> Unit {
    override fun invoke(region: DestinationFilter.Region) = Unit
}
