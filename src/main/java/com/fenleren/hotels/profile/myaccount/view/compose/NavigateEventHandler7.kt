/*
 * Each navigation target received is forwarded to the event callback wrapped in a Navigate UI
 * event.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import com.fenleren.hotels.profile.myaccount.view.MyAccountNavigation
import com.fenleren.hotels.profile.myaccount.view.MyAccountUIEvent

class NavigateEventHandler7(private val event: (MyAccountUIEvent) -> Unit) :
    (MyAccountNavigation) -> Unit {
    override fun invoke(navigation: MyAccountNavigation) {
        event(MyAccountUIEvent.Navigate(navigation))
    }

}
