/*
 * Collects presenter checkout navigation events into an emitter bound to this activity.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.view

internal suspend fun RoomDisplayActivity.collectNavigateToCheckout() {
    presenter.navigateToCheckout.collect(
        NavigateToCheckoutEmitter(activity = this)
    )
}
