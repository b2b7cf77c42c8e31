/*
 * Handles home events by doing nothing, so every event is ignored. Being private, it is visible
 * only within this file.
 */
package com.fenleren.hotels.revamp.home.ui

private object HomeScreenPreviewEventHandler : (HomeUIEvent)  -> Unit {
    override fun invoke(event: HomeUIEvent) {
    }
}
