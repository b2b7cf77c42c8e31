/*
 * Describes a lock by optional id, name, model, firmware and battery details.
 */
package com.dortanex.sdk.internal

data class Lock(
    val id: String? = null,
    val name: String? = null,
    val model: String? = null,
    val firmware: Firmware? = null,
    val battery: Battery? = null
)
