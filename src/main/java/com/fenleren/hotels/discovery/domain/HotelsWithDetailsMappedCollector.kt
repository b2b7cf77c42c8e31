/*
 * Turns each hotel list from upstream into a list of hotel details by calling hotelsWithDetails
 * with the shared service and voucher code, then passes the result downstream. Emission suspends
 * until the details are ready, so lists are handled one at a time in upstream order.
 */
package com.fenleren.hotels.discovery.domain

import com.fenleren.hotels.common.extensions.takeIfNotEmpty
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryHotel
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryHotelDetails

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class HotelsWithDetailsMappedCollector(
    private val downstream: FlowCollector<List<DiscoveryHotelDetails>?>,
    private val service: DiscoveryService,
    private val voucherCode: String
) : FlowCollector<List<DiscoveryHotel>?> {
    // Missing or empty hotel lists are passed on as null.
    override suspend fun emit(value: List<DiscoveryHotel>?) =
        downstream.emit(
            value
                ?.takeIfNotEmpty()
                ?.let { hotels ->
                    coroutineScope {
                        // coroutineScope waits for any child coroutines started here and rethrows
                        // their failures before downstream emits.
                        hotelsWithDetails(
                            service = service,
                            hotels = hotels,
                            voucherCode = voucherCode
                        )
                    }
                }
        )
}
