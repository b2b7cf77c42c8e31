/*
 * Error handler for pre-booking loading: it stores the error in the view model state, ends loading
 * and yields no pre-booking.
 */
package com.fenleren.hotels.upselling.list.ui

import com.fenleren.hotels.common.domain.PreBooking
import com.fenleren.hotels.domain.exception.DomainException

import kotlinx.coroutines.flow.update

internal class SetPrebookingError(private val viewModel: UpsellingViewModel) :
    Function1<DomainException, PreBooking?> {

    override fun invoke(error: DomainException): PreBooking? {
        viewModel._state.update {
            it.copy(
                isLoading = false,
                error = error,
            )
        }
        // Returning null lets a fold over the pre-booking result carry on with a nullable value,
        // and a null makes the caller skip the rest of the work.
        return null
    }

}
