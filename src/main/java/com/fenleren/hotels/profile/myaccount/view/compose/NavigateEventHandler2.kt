/*
 * Lets a UI event callback act as a navigation callback: each target is sent on wrapped in a
 * Navigate event.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import com.fenleren.hotels.profile.myaccount.view.MyAccountNavigation
import com.fenleren.hotels.profile.myaccount.view.MyAccountUIEvent

class NavigateEventHandler2(private val myAccountUIEvent: (MyAccountUIEvent) -> (Unit)) :
    (MyAccountNavigation) -> Unit {
    override fun invoke(navigation: MyAccountNavigation) {
        myAccountUIEvent(MyAccountUIEvent.Navigate(navigation))
    }

}
