/*
 * Navigation exits from the results page, to its filters or to the results.
 */
package com.fenleren.hotels.resultspage.router

interface ResultsPageRouter {
    fun goToResultPageFilters()
    fun goToResultPage()
}
