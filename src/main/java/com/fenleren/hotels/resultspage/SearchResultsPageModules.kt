/*
 * Declares the Koin definitions for the results page: a singleton service and a view model built
 * for each activity. The router and deep-link router come from the activity passed in as a
 * parameter, and all other dependencies are resolved from the graph. The exported list adds the
 * filters modules.
 */
package com.fenleren.hotels.resultspage

import androidx.appcompat.app.AppCompatActivity
import com.fenleren.hotels.common.extensions.getDeepLinkWithStackRouter
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.resultspage.container.presentation.SearchResultsPageViewModel
import com.fenleren.hotels.resultspage.domain.ResultsListContainerService
import com.fenleren.hotels.resultspage.filters.resultsPageFiltersModules
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val searchResultsPageModule = module {
    singleOf(::ResultsListContainerService)

    // The destructured activity must be supplied through parametersOf at the injection site, as
    // the activity does with parametersOf(this).
    viewModel { (activity: AppCompatActivity) ->
        SearchResultsPageViewModel(
            service = get(),
            getCustomerAccountInteractor = get(),
            router = getRouter(activity),
            tagManager = get(),
            analyticsManager = get(),
            searchHistoryService = get(),
            externalBookingService = get(),
            deepLinkWithStackRouter = getDeepLinkWithStackRouter(activity)
        )
    }
}

val searchResultPageModules = listOf(searchResultsPageModule) + resultsPageFiltersModules
