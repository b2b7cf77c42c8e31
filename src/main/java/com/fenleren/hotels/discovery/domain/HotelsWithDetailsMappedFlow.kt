/*
 * Gives a cold flow. Each collect collects upstream through a new HotelsWithDetailsMappedCollector
 * that wraps the caller's collector. Nothing runs before collection, and each new collection runs
 * upstream again.
 */
package com.fenleren.hotels.discovery.domain

import com.fenleren.hotels.discovery.destinations.domain.DiscoveryHotel
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryHotelDetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HotelsWithDetailsMappedFlow(
    private val upstream: Flow<List<DiscoveryHotel>?>,
    private val service: DiscoveryService,
    private val voucherCode: String
) : Flow<List<DiscoveryHotelDetails>?> {
    override suspend fun collect(collector: FlowCollector<List<DiscoveryHotelDetails>?>) =
        upstream.collect(
            HotelsWithDetailsMappedCollector(
                downstream = collector,
                service = service,
                voucherCode = voucherCode
            )
        )
}
