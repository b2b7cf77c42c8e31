package com.fenleren.hotels.profile.myaccount.view.compose

import com.fenleren.hotels.profile.myaccount.view.MyAccountUIEvent

// No-op event sink for the preview.
object MyAccountComponentPreviewEventHandler : (MyAccountUIEvent) -> Unit {
    /**
     * Drops every event, so preview interactions change no state and navigate nowhere.
     */
    override fun invoke(event: MyAccountUIEvent) = Unit
}
