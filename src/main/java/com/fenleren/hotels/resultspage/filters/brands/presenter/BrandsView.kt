/*
 * Declares the one callback the brands presenter uses to show brands.
 */
package com.fenleren.hotels.resultspage.filters.brands.presenter

import com.fenleren.hotels.common.domain.BrandFilter

interface BrandsView {
    fun displayBrands(brands: List<BrandFilter>)
}
