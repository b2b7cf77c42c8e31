package com.fenleren.hotels.destinations.domain

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.HotelWithBrand
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.compose.state.MapItemPriceState
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryHotel
import java.util.Locale

/***
 * Map Item data to represent hotel on the map.
 */
data class MapItem(
    val coordinates: LatLng,
    val name: String,
    val code: String,
    val city: String,
    val icon: String,
    val image: ExternalImage?,
    var rating: String?,
    /***
     * Uses Loading as default price state.
     */
    var mapItemPrice: MapItemPriceState = MapItemPriceState.Loading
) : ClusterItem {

    /***
     * Brand name is used as icon name.
     */
    val iconName = ICON_PREFIX + icon.lowercase(Locale.ROOT)

    /**
     * City comes from the given cityCode, not from the hotel, and rating starts null.
     */
    constructor(hotelWithBrand: HotelWithBrand, cityCode: String) : this(
        coordinates = LatLng(
            hotelWithBrand.coordinates.latitude,
            hotelWithBrand.coordinates.longitude
        ),
        name = hotelWithBrand.name,
        code = hotelWithBrand.code,
        city = cityCode,
        icon = hotelWithBrand.brand.name,
        image = hotelWithBrand.image?.toExternalImage(),
        rating = null
    )

    constructor(discoveryHotel: DiscoveryHotel) : this(
        coordinates = discoveryHotel.coordinates?.let {
            // A hotel without coordinates is placed at latitude 0, longitude 0 rather than
            // dropped.
            LatLng(it.latitude, it.longitude)
        } ?: LatLng(0.0, 0.0),
        name = discoveryHotel.name,
        code = discoveryHotel.code,
        city = discoveryHotel.cityCode,
        icon = discoveryHotel.brand.name,
        image = discoveryHotel.image,
        rating = null
    )

    override fun getPosition(): LatLng = coordinates

    override fun getTitle(): String? = null

    override fun getSnippet(): String? = null

    override fun getZIndex(): Float? = null

    /***
     * Updates map Item state with new price.
     * @param price new price for map item.
     */
    fun updatePriceState(price: Price?): MapItem? {
        // A null price returns null rather than a SoldOut item, so callers must handle null.
        return if (price != null) modifyPriceState(price) else null
    }

    /***
     * Creates new instance of map item with updated price state.
     * @param price new price for map item.
     */
    fun modifyPriceState(price: Price): MapItem {
        price.amount?.let {
            // Only a positive amount is formatted; a null, zero or negative amount falls through
            // to SoldOut.
            if (it.toFloat() > 0.0) {
                // A copy is returned; this item keeps its previous price state.
                return copy(mapItemPrice = MapItemPriceState.MapItemPrice(priceFormattedAmount = price.format()))
            }
        }
        return copy(mapItemPrice = MapItemPriceState.SoldOut)
    }

    companion object {
        /**
         * Prefixed to the brand lowercased in the root locale, e.g. brand "Radisson" gives
         * "circular_radisson".
         */
        const val ICON_PREFIX = "circular_"
        const val DEFAULT_ICON = "circular_radisson"
    }
}
