/*
 * A callback that takes a DomainException and passes it unchanged to the presenter's
 * handlePassbookError.
 */
package com.fenleren.hotels.confirmation.presenter

import com.fenleren.hotels.domain.exception.DomainException

private class ConfirmationPresenterDownloadPassbookErrorHandler(private val presenter: ConfirmationPresenter) : (DomainException) -> Unit {
    override fun invoke(exception: DomainException) {
        presenter.handlePassbookError(exception)
    }
}
