/*
 * Takes an authorization token, clears the loading flag, then opens a web view at a URL built from
 * the booking's Ocico link and that token.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

import com.fenleren.hotels.common.domain.MyBooking
import kotlinx.coroutines.flow.update

private class OpenOcicoLinkHandler(
    private val viewModel: MyBookingsMainViewModel,
    private val booking: MyBooking
) : (String) -> Unit {
    override fun invoke(authorizationToken: String) {
        viewModel._state.update { current ->
            current.copy(isLoading = false)
        }

        viewModel.router.navigateToCommonWebViewActivity(
            url = viewModel.createOcicoUrl(
                path = booking.ocicoInfo?.link.orEmpty(),
                ocicoId = authorizationToken
            )
        )
    }
}
