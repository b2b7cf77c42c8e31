/*
 * Function object that turns each MyAccountNavigation into a MyAccountUIEvent.Navigate and passes
 * it straight to the event sink, with no filtering and no state of its own.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import com.fenleren.hotels.profile.myaccount.view.MyAccountNavigation
import com.fenleren.hotels.profile.myaccount.view.MyAccountUIEvent

// Second adapter that wraps each MyAccountNavigation in a
// MyAccountUIEvent.Navigate.
class NestedNavigationForwarder(
    private val event: (MyAccountUIEvent) -> Unit,
) : (MyAccountNavigation) -> Unit {
    override fun invoke(navigation: MyAccountNavigation) {
        event(MyAccountUIEvent.Navigate(navigation))
    }
}
