/*
 * Renders my-details models into the logged-in details view, collecting them only while the
 * owner's lifecycle is at least started.
 */
package com.fenleren.hotels.checkout.form.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import com.fenleren.hotels.checkout.my_details.presentation.custom.MyDetailsViewModel
import kotlinx.coroutines.flow.Flow

internal suspend fun CheckoutFragment.collectMyDetails(flow: Flow<MyDetailsViewModel?>, owner: LifecycleOwner) {
    // Because collection restarts on each return to STARTED, the view can be rendered again with
    // the upstream's values.
    flow.flowWithLifecycle(owner.lifecycle, Lifecycle.State.STARTED)
        .collect(MyDetailsCollector(this))
}
