/*
 * Runs the presenter's user-info analytics step by delegating to addUserInfoAnalyticsAndContinue.
 */
package com.fenleren.hotels.home.root.presenter

internal suspend fun HomePresenter.addUserInfoAnalyticsOnReady() {
    addUserInfoAnalyticsAndContinue()
}
