/*
 * Error handler for stay option changes that stores the error in the view model state and ends
 * loading.
 */
package com.fenleren.hotels.upselling.list.ui

import com.fenleren.hotels.domain.exception.DomainException

import kotlinx.coroutines.flow.update

internal class SetStayOptionError(private val viewModel: UpsellingViewModel) :
    Function1<DomainException, Unit> {

    override fun invoke(error: DomainException) {
        viewModel._state.update {
            it.copy(
                isLoading = false,
                error = error,
            )
        }
    }

}
