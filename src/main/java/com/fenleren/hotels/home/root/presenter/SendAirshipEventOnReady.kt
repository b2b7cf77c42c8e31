/*
 * Awaits the presenter's event-sending call, adding no logic of its own.
 */
package com.fenleren.hotels.home.root.presenter

internal suspend fun HomePresenter.sendAirshipEventOnReady() {
    sendAirshipEvent()
}
