/*
 * Collects login states only while the owner is at least started, and hands each state to a
 * collector that can mark the fragment's state model as logged in.
 */
package com.fenleren.hotels.checkout.form.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import com.fenleren.hotels.checkout.login.view.CheckoutLoginViewModel
import kotlinx.coroutines.flow.Flow

internal suspend fun CheckoutFragment.collectLoggedIn(flow: Flow<CheckoutLoginViewModel.CheckoutLoginState?>, owner: LifecycleOwner) {
    // Collection is cancelled when the lifecycle drops below STARTED and starts again from the
    // upstream flow on return.
    flow.flowWithLifecycle(owner.lifecycle, Lifecycle.State.STARTED)
        .collect(LoggedInCollector(this))
}
