/*
 * Collects presenter currency events; for each non-null currency, the emitter launches the
 * currency screen and then resets the event.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.view

internal suspend fun RoomDisplayActivity.collectNavigateToCurrency() {
    presenter.navigateToCurrency.collect(
        NavigateToCurrencyEmitter(activity = this)
    )
}
