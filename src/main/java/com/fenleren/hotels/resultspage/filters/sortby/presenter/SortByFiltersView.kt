/*
 * Receives the allowed sort options and the one to mark as chosen.
 */
package com.fenleren.hotels.resultspage.filters.sortby.presenter

import com.fenleren.hotels.common.domain.ResultPageSortByType

interface SortByFiltersView {

    fun displayFilters(sortByOptions: List<ResultPageSortByType>, optionSelected: ResultPageSortByType)
}
