/*
 * Gets from-prices for the hotel codes under the voucher code, unwrapped with getOrNull. With a
 * null voucher code the service is not called and the result is null.
 */
package com.fenleren.hotels.discovery.domain

import com.fenleren.hotels.common.domain.HotelPriceFrom
import com.fenleren.hotels.functional.getOrNull

import kotlinx.coroutines.CoroutineScope

internal class PricesDeferredLambda(
    private val service: DiscoveryService,
    private val hotelCodes: List<String>,
    private val voucherCode: String?
) : suspend (CoroutineScope) -> List<HotelPriceFrom>? {
    override suspend fun invoke(scope: CoroutineScope): List<HotelPriceFrom>? =
        voucherCode?.let { service.getVoucherCodeHotelsPrices(hotelCodes, it).getOrNull() }
}
