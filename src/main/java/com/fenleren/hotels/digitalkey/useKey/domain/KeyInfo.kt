/*
 * Immutable description of a key: its state, room, whether it can be shared, and its vendor if
 * known.
 */
package com.fenleren.hotels.digitalkey.useKey.domain

data class KeyInfo(
    val keyState: KeyState,
    val roomNumber: String?,
    val canShareKey: Boolean,
    val vendor: KeyVendor?
)
