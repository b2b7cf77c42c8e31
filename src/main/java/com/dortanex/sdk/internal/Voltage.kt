/*
 * Holds a voltage value and its unit, both as strings.
 */
package com.dortanex.sdk.internal

data class Voltage(
        val value: String,
        val unit: String
)
