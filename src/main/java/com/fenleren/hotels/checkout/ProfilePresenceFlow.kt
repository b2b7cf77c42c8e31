/*
 * Exposes a customer profile flow as a Boolean flow telling whether a profile is present,
 * collecting the source again on each collect.
 */
package com.fenleren.hotels.checkout

import com.fenleren.hotels.common.domain.CustomerProfile

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfilePresenceFlow(private val source: Flow<CustomerProfile?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ProfilePresenceCollector(collector))
    }
}
