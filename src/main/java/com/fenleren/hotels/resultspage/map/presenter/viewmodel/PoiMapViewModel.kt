/*
 * Adds a map position and a hotel status to the payment check, and turns the result into a marker
 * icon name. Availability is computed once at construction, so a later change to paymentMethod
 * leaves the icon unchanged. Subclasses can override isAvailable() to replace it.
 */
package com.fenleren.hotels.resultspage.map.presenter.viewmodel

import com.fenleren.hotels.common.domain.Coordinate
import com.fenleren.hotels.common.domain.HotelMinimumPrice
import com.fenleren.hotels.common.domain.HotelStatus
import com.fenleren.hotels.common.domain.HotelStatusCode
import com.fenleren.hotels.common.domain.PaymentTypeFilter
import com.fenleren.hotels.resultspage.list.presenter.viewmodel.ResultViewModel
import java.util.Locale

open class PoiMapViewModel(
    code: String,
    brand: String,
    val coordinates: Coordinate,
    minimumPrice: HotelMinimumPrice? = null,
    paymentMethod: PaymentTypeFilter? = null,
    val hotelStatus: HotelStatus? = null
) : MapViewModel(code, brand, minimumPrice, paymentMethod) {

    companion object {
        const val ICON_PREFIX = "marker_"
        const val ICON_PREFIX_NOT_AVAILABLE = "${ICON_PREFIX}not_available_"
    }

    /**
     * A missing status or status code counts as active. Any other code marks the hotel as
     * unavailable, even when a payment method matches.
     */
    private val isAvailable: Boolean = hasPaymentMethodAvailable() &&
        (hotelStatus?.code == null || hotelStatus.code == HotelStatusCode.ACTIVE)

    protected open fun isAvailable(): Boolean = isAvailable

    /**
     * Builds a marker from a results-list entry, taking the code, brand, coordinates and status
     * from its hotel.
     */
    constructor(resultsViewModel: ResultViewModel) : this(
        resultsViewModel.hotel.code,
        resultsViewModel.hotel.brand.name,
        resultsViewModel.hotel.coordinates,
        resultsViewModel.minimumPrice,
        resultsViewModel.paymentMethod,
        resultsViewModel.hotel.hotelStatus
    )

    fun getIconName(): String {
        // Example: brand "Abc" gives "marker_abc" when available, else "marker_not_available_abc",
        // lowercased with the root locale.
        return if (isAvailable()) ICON_PREFIX + brand.lowercase(Locale.ROOT) else ICON_PREFIX_NOT_AVAILABLE + brand.lowercase(Locale.ROOT)
    }
}
