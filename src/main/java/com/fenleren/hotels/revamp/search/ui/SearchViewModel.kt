/*
 * Keeps the search-flow navigator in a ViewModel so it survives configuration changes.
 */
package com.fenleren.hotels.revamp.search.ui

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.compose.navigation.Navigator

class SearchViewModel(
    val navigator: Navigator<SearchDestination>
) : ViewModel()
