/*
 * Error handler that ends the loading state of the upselling view model and does nothing else.
 */
package com.fenleren.hotels.upselling.list.ui

import com.fenleren.hotels.domain.exception.DomainException

import kotlinx.coroutines.flow.update

internal class ClearPrebookingError(private val viewModel: UpsellingViewModel) :
    Function1<DomainException, Unit> {

    /**
     * The exception is not stored, so no error dialog is shown, unlike in SetPrebookingError.
     */
    override fun invoke(exception: DomainException) {
        viewModel._state.update { state ->
            state.copy(
                isLoading = false
            )
        }
    }

}
