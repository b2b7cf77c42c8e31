/*
 * Keeps the latest discovery content in memory as four observable lists of hotels, regions,
 * countries and cities, each starting empty. Callers read them through the read-only flows and
 * change them only through save, which overwrites every list with the matching one from the given
 * content.
 */
package com.fenleren.hotels.discovery.data

import com.fenleren.hotels.discovery.destinations.domain.DiscoveryDestinationContent
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryDestinationsRepository
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryHotel
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryPlace
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class InMemoryDiscoveryRepository : DiscoveryDestinationsRepository {
    private val _hotels = MutableStateFlow<List<DiscoveryHotel>>(emptyList())
    override val hotels: StateFlow<List<DiscoveryHotel>> = _hotels.asStateFlow()

    private val _regions = MutableStateFlow<List<DiscoveryPlace>>(emptyList())
    override val regions: StateFlow<List<DiscoveryPlace>> = _regions.asStateFlow()

    private val _countries = MutableStateFlow<List<DiscoveryPlace>>(emptyList())
    override val countries: StateFlow<List<DiscoveryPlace>> = _countries.asStateFlow()

    private val _cities = MutableStateFlow<List<DiscoveryPlace>>(emptyList())
    override val cities: StateFlow<List<DiscoveryPlace>> = _cities.asStateFlow()

    /**
     * Each list is set in turn, so a collector may briefly see new hotels next to old places until
     * the later updates land. A list equal to the current one emits nothing.
     */
    override suspend fun save(info: DiscoveryDestinationContent) {
        _hotels.update { info.hotels }
        _regions.update { info.regions }
        _countries.update { info.countries }
        _cities.update { info.cities }
    }
}
