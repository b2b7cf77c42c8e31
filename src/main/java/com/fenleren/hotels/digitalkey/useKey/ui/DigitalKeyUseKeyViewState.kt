/*
 * Holds everything the use-key screen renders, as one immutable value.
 */
package com.fenleren.hotels.digitalkey.useKey.ui

import com.fenleren.hotels.digitalkey.useKey.domain.KeyProblem
import com.fenleren.hotels.digitalkey.useKey.domain.KeyVendor

/**
 * Defaults: unlocking, with no room, vendor or error, and sharing off.
 */
data class DigitalKeyUseKeyViewState(
    val screenState: DigitalKeyUseKeyScreenState = DigitalKeyUseKeyScreenState.DigitalKeyUnlocking,
    val roomNumber: String? = null,
    val canShareKey: Boolean = false,
    val keyVendor: KeyVendor? = null,
    val unlockError: KeyProblem? = null,
)
