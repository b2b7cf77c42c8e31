/*
 * Adapts the logout UI event into a no-argument callback that sends it to the event sink.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import com.fenleren.hotels.profile.myaccount.view.MyAccountUIEvent

class LogoutAction(
    private val event: (MyAccountUIEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        event(MyAccountUIEvent.Logout)
    }
}
