/*
 * Wraps each navigation target in a Navigate UI event and forwards it, so an event sink can serve
 * as a navigation callback.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import com.fenleren.hotels.profile.myaccount.view.MyAccountNavigation
import com.fenleren.hotels.profile.myaccount.view.MyAccountUIEvent

class NavigateEventHandler(private val myAccountUIEvent: (MyAccountUIEvent) -> (Unit)) :
    (MyAccountNavigation) -> Unit {
    override fun invoke(navigation: MyAccountNavigation) {
        myAccountUIEvent(MyAccountUIEvent.Navigate(navigation))
    }
}
