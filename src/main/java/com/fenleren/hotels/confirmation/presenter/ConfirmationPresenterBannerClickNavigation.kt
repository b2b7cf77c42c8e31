/*
 * A no-argument callback that, when invoked, asks the presenter's router to open the browser at
 * completeUrl(path = url).
 */
package com.fenleren.hotels.confirmation.presenter

import com.fenleren.hotels.common.completeUrl

private class ConfirmationPresenterBannerClickNavigation(private val url: String, private val presenter: ConfirmationPresenter) : () -> Unit {
    override fun invoke() {
        presenter.router.navigateToBrowser(completeUrl(path = url))
    }
}
