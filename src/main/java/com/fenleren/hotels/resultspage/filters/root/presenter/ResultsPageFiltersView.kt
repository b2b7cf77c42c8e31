/*
 * Declares what the results page filters screen must render. It covers the sort order, the
 * selected payment method and a dialog for choosing one, the brand, category and amenity filter
 * lists, and a clear-all label. The distance and price range filters each come with a hide call.
 */
package com.fenleren.hotels.resultspage.filters.root.presenter

import com.fenleren.hotels.common.domain.BrandFilter
import com.fenleren.hotels.common.domain.FiltersPreferences
import com.fenleren.hotels.common.domain.PaymentTypeFilter
import com.fenleren.hotels.common.domain.ResultPageSortByType
import com.fenleren.hotels.resultspage.filters.categories.domain.CategoryFilter
import com.fenleren.hotels.resultspage.filters.services.domain.ServiceFilter

interface ResultsPageFiltersView {

    fun displaySortBy(sortBy: ResultPageSortByType?)

    fun showPaymentMethodsDialog(paymentMethods: List<PaymentTypeFilter>)

    fun displayPaymentMethod(paymentMethod: PaymentTypeFilter)

    /**
     * Both range filters take the whole FiltersPreferences value rather than only their own
     * bounds.
     */
    fun displayDistanceRangeFilter(filtersPreferences: FiltersPreferences)

    fun hideDistanceRangeFilter()

    fun displayPriceRangeFilter(filtersPreferences: FiltersPreferences)

    fun hidePriceRangeFilter()

    fun displayBrandFilter(brandFilters: List<BrandFilter>?)

    fun displayCategoriesFilter(categoryFilters: List<CategoryFilter>?)

    fun displayAmenitiesFilter(servicesFilter: List<ServiceFilter>?)

    fun displayClearAllLabel()

    fun hideClearAllLabel()

}
