/*
 * A callback that passes a received Passbook to the presenter's view for saving. Nothing happens
 * while the view is null.
 */
package com.fenleren.hotels.confirmation.presenter

import com.fenleren.hotels.common.domain.Passbook

private class ConfirmationPresenterDownloadPassbookSaveHandler(private val presenter: ConfirmationPresenter) : (Passbook) -> Unit {
    override fun invoke(passbook: Passbook) {
        presenter.view?.savePassbook(passbook)
    }
}
