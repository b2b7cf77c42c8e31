/*
 * Enumerates six result states, from CREATED through UNKNOWN.
 */
package com.dortanex.sdk.internal

internal enum class ResultState {
    CREATED, SUCCESS, REJECTED, ERROR, EXPIRED, UNKNOWN
}
