/*
 * Adapts a UI event callback into a navigation callback by wrapping each target in a Navigate
 * event before forwarding it.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import com.fenleren.hotels.profile.myaccount.view.MyAccountNavigation
import com.fenleren.hotels.profile.myaccount.view.MyAccountUIEvent

class NavigateEventHandler10(private val myAccountUIEvent: (MyAccountUIEvent) -> (Unit)) :
    (MyAccountNavigation) -> Unit {

    override fun invoke(navigation: MyAccountNavigation) {
        myAccountUIEvent(MyAccountUIEvent.Navigate(navigation))
    }

}
