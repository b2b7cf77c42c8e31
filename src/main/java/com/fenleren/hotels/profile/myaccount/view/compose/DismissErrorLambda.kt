/*
 * Zero-argument callable that sends MyAccountUIEvent.DismissError to the wrapped event sink each
 * time it is invoked.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import com.fenleren.hotels.profile.myaccount.view.MyAccountUIEvent

class DismissErrorLambda(
    private val event: (MyAccountUIEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        event(MyAccountUIEvent.DismissError)
    }
}
