/*
 * Serves as a DomainException callback that assigns each received error to the view model's error
 * value, replacing any earlier error.
 */
package com.fenleren.hotels.resultspage.container.presentation

import com.fenleren.hotels.domain.exception.DomainException

internal class ExternalBookingErrorHandler(private val viewModel: SearchResultsPageViewModel)
    : (DomainException) -> Unit {

    override fun invoke(error: DomainException) {
        viewModel.error.value = error
    }

}
