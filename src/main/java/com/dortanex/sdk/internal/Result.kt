/*
 * Pairs a state string with an optional description, null by default.
 */
package com.dortanex.sdk.internal

data class Result(val state: String, val description: String? = null)
