/*
 * Collects presenter destination events; for each non-null preference, the emitter launches the
 * destination screen and then resets the event.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.view

internal suspend fun RoomDisplayActivity.collectNavigateToDestination() {
    presenter.navigateToDestination.collect(
        NavigateToDestinationEmitter(activity = this)
    )
}
