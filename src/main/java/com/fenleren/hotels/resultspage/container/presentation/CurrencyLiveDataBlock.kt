/*
 * Emits the currency read from the view model's service into the given LiveData scope, once per
 * invocation.
 */
package com.fenleren.hotels.resultspage.container.presentation

import androidx.lifecycle.LiveDataScope

import com.fenleren.hotels.common.domain.Currency

internal class CurrencyLiveDataBlock(private val viewModel: SearchResultsPageViewModel) {

    suspend operator fun invoke(scope: LiveDataScope<Currency>) {
        scope.emit(viewModel.service.getCurrency())
    }

}
