/*
 * Holds battery readings as optional strings plus an optional Voltage.
 */
package com.dortanex.sdk.internal

data class Battery(
    val status: String? = null,
    val level: String? = null,
    val percentage: String? = null,
    val voltage: Voltage? = null
)
