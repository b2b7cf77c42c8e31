/*
 * Asks the splash service whether this version string needs updating, and shows the
 * mandatory-update prompt only for MANDATORY.
 */
package com.fenleren.hotels.home.root.presenter

import com.fenleren.hotels.splash.domain.ShouldUpdate

internal suspend fun String?.checkVersionUpdate(presenter: HomePresenter) {
    // A null version skips the service call entirely.
    this?.let {
        val shouldUpdate = presenter.splashService.shouldUpdate(it)
        if (shouldUpdate == ShouldUpdate.MANDATORY) {
            presenter.view?.showMandatoryUpdate()
        }
    }
}
