/*
 * Emits true downstream for each non-null customer profile and false for each null one.
 */
package com.fenleren.hotels.checkout

import com.fenleren.hotels.common.domain.CustomerProfile

import kotlinx.coroutines.flow.FlowCollector

class ProfilePresenceCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<CustomerProfile?> {
    override suspend fun emit(value: CustomerProfile?) {
        downstream.emit(value != null)
    }
}
