/*
 * A no-argument callback that, when invoked, routes home through the presenter's router and passes
 * along the booking detail captured at construction.
 */
package com.fenleren.hotels.confirmation.presenter

import com.fenleren.hotels.common.domain.BookingDetail

private class ConfirmationPresenterManageReservationNavigation(private val presenter: ConfirmationPresenter, private val detail: BookingDetail) : () -> Unit {
    override fun invoke() {
        presenter.router.navigateToHome(detail)
    }
}
