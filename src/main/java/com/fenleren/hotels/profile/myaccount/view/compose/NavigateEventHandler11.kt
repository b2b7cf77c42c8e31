/*
 * Forwards every navigation target to the UI event callback as a Navigate event, turning the event
 * sink into a navigation handler.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import com.fenleren.hotels.profile.myaccount.view.MyAccountNavigation
import com.fenleren.hotels.profile.myaccount.view.MyAccountUIEvent

class NavigateEventHandler11(private val myAccountUIEvent: (MyAccountUIEvent) -> (Unit)) :
    (MyAccountNavigation) -> Unit {
    override fun invoke(navigation: MyAccountNavigation) {
        myAccountUIEvent(MyAccountUIEvent.Navigate(navigation))
    }

}
