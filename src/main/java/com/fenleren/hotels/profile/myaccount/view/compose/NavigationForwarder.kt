package com.fenleren.hotels.profile.myaccount.view.compose

import com.fenleren.hotels.profile.myaccount.view.MyAccountNavigation
import com.fenleren.hotels.profile.myaccount.view.MyAccountUIEvent

// Adapter around `event` that wraps each MyAccountNavigation in a
// MyAccountUIEvent.Navigate.
class NavigationForwarder(
    private val event: (MyAccountUIEvent) -> Unit,
) : (MyAccountNavigation) -> Unit {
    /**
     * Navigation is sent to the shared event sink as a Navigate event rather than handled here.
     */
    override fun invoke(navigation: MyAccountNavigation) {
        event(MyAccountUIEvent.Navigate(navigation))
    }
}
