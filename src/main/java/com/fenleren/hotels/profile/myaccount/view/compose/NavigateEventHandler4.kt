/*
 * Bridges navigation callbacks to the UI event callback by wrapping every incoming target in a
 * Navigate event and sending it on.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import com.fenleren.hotels.profile.myaccount.view.MyAccountNavigation
import com.fenleren.hotels.profile.myaccount.view.MyAccountUIEvent

class NavigateEventHandler4(private val myAccountUIEvent: (MyAccountUIEvent) -> (Unit)) :
    (MyAccountNavigation) -> Unit {

    override fun invoke(navigation: MyAccountNavigation) {
        myAccountUIEvent(MyAccountUIEvent.Navigate(navigation))
    }

}
