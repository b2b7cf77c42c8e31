/*
 * Wraps each navigation target in a Navigate UI event and hands it to the given event callback.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import com.fenleren.hotels.profile.myaccount.view.MyAccountNavigation
import com.fenleren.hotels.profile.myaccount.view.MyAccountUIEvent

class NavigateEventHandler5(private val event: (MyAccountUIEvent) -> Unit) :
    (MyAccountNavigation) -> Unit {
    override fun invoke(navigation: MyAccountNavigation) {
        event(MyAccountUIEvent.Navigate(navigation))
    }

}
