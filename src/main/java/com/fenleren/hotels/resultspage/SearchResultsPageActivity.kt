package com.fenleren.hotels.resultspage

import com.fenleren.hotels.compose.navigation.Navigator

/**
 * Opens the results page with no intent extras, because the builder block is empty.
 */
fun Navigator<*>.startSearchResultsPageActivity() {
    activity(SearchResultsPageActivity::class) { }
}
