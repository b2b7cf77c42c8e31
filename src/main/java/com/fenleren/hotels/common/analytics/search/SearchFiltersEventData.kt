/*
 * Builds analytics event properties from the user's hotel search filter preferences, reading
 * everything once at construction into public string fields. Sort type maps to a fixed analytics
 * label, and the filter selection and filter type fields are built by private extension helpers.
 * Price values pass through formatPrice, and the type labels come from the companion constants.
 */
package com.fenleren.hotels.common.analytics.search

import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.common.domain.FiltersPreferences
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.domain.ResultPageSortByType
import com.fenleren.hotels.common.domain.orDefault
import java.util.Locale

class SearchFiltersEventData(filtersPreferences: FiltersPreferences) : EventData {
    // All brands of the filter for search hotel brand property in analytics
    val search_hotel_brand =
        filtersPreferences.brandFilter?.joinToString(" | ") { brand -> brand.brandType.code }

    // Sort by type selected for search sort type property in analytics
    val search_sort_type = filtersPreferences.sortBy.orDefault().formatSortType()

    // Filter selection for filter selection property in analytics
    val search_filter_selection = filtersPreferences.formatFilterSelection()

    // Filter selection type for filter types property in analytics
    val search_filter_type = filtersPreferences.formatFilterTypes()

    /**
     * The when has no else branch, so each sort type needs its own label here for this to compile.
     */
    private fun ResultPageSortByType.formatSortType(): String {
        return when (this) {
            ResultPageSortByType.DISTANCE_CITY_CENTER -> "distance"
            ResultPageSortByType.DISTANCE_POI -> "distanceToPoi"
            ResultPageSortByType.DISTANCE_NEAR_ME -> "distanceToCurrentLocation"
            ResultPageSortByType.PRICE_HIGH_TO_LOW -> "priceHighToLow"
            ResultPageSortByType.PRICE_LOW_TO_HIGH -> "priceLowToHigh"
            ResultPageSortByType.RATING -> "ratings"
            ResultPageSortByType.RECOMMENDED -> "recommended"
        }
    }

    /**
     * Groups are joined in the order price, services, brands, categories, with only checked items
     * kept. For example, min 50 and max 120.5 give the price group "50.00,120.50".
     */
    private fun FiltersPreferences.formatFilterSelection(): String {
        val brands = this.brandFilter?.filter { it.isChecked }?.joinToString(",") {
            it.brandType.code
        }
        val categories = this.categoryFilters?.filter { it.isChecked }
            ?.joinToString(",") { it.categoryType?.code.orEmpty() }
        val services = this.servicesFilter?.filter { it.isChecked }?.joinToString(",") {
            it.service.code
        }
        val priceFilter =
            listOfNotNull(this.minPriceFilter.formatPrice(), this.maxPriceFilter.formatPrice())
                .joinToString(",")

        // The empty string comes back only when the price group is blank and all three filter
        // lists are null.
        return if (!priceFilter.isNotBlank() && services == null && brands == null && categories == null) {
            ""
        } else {
            listOf(priceFilter, services, brands, categories).joinToString(" | ")
        }
    }

    private fun FiltersPreferences.formatFilterTypes(): String {
        val selectedTypes = mutableListOf<String>()
        val maxPrice = this.maxPriceFilter
        val minPrice = this.minPriceFilter
        // Price counts as a filter type only when both bounds exist, whatever their amounts.
        if (maxPrice != null && minPrice != null) {
            selectedTypes.add(FILTER_TYPE_PRICE)
        }
        if (this.servicesFilter?.filter { it.isChecked }?.isNotEmpty() == true) {
            selectedTypes.add(FILTER_TYPE_AMENITIES)
        }

        if (this.brandFilter?.filter { it.isChecked }?.isNotEmpty() == true) {
            selectedTypes.add(FILTER_TYPE_BRANDS)
        }

        if (this.categoryFilters?.filter { it.isChecked }?.isNotEmpty() == true) {
            selectedTypes.add(FILTER_TYPE_CATEGORY)
        }
        return selectedTypes.joinToString(" | ")
    }

    private fun Price?.formatPrice(): String? {
        return this?.amount?.let {
            // Locale.US keeps a dot as the decimal separator, with two places.
            String.format(Locale.US, "%.2f", it)
        }
    }

    companion object {
        private const val FILTER_TYPE_PRICE = "price"
        private const val FILTER_TYPE_AMENITIES = "amenities"
        private const val FILTER_TYPE_BRANDS = "brands"
        private const val FILTER_TYPE_CATEGORY = "category"
    }
}
