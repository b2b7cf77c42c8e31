/*
 * Turns the event callback into a navigation handler, sending every target on as a Navigate UI
 * event.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import com.fenleren.hotels.profile.myaccount.view.MyAccountNavigation
import com.fenleren.hotels.profile.myaccount.view.MyAccountUIEvent

class NavigateEventHandler6(private val event: (MyAccountUIEvent) -> Unit) :
    (MyAccountNavigation) -> Unit {
    override fun invoke(navigation: MyAccountNavigation) {
        event(MyAccountUIEvent.Navigate(navigation))
    }

}
