/*
 * Gathers the six Koin modules for the results page filter screens into one list, so they can be
 * loaded together.
 */
package com.fenleren.hotels.resultspage.filters

import com.fenleren.hotels.resultspage.filters.brands.di.brandsModule
import com.fenleren.hotels.resultspage.filters.categories.di.resultsCategoriesModule
import com.fenleren.hotels.resultspage.filters.poisnear.di.poisNearModule
import com.fenleren.hotels.resultspage.filters.root.di.resultsPageFiltersModule
import com.fenleren.hotels.resultspage.filters.services.di.servicesFilterModule
import com.fenleren.hotels.resultspage.filters.sortby.di.sortByFiltersModule

/**
 * A filter screen whose module is left out of this list is not registered through it.
 */
val resultsPageFiltersModules = listOf(
    brandsModule,
    resultsCategoriesModule,
    poisNearModule,
    resultsPageFiltersModule,
    servicesFilterModule,
    sortByFiltersModule,
)
