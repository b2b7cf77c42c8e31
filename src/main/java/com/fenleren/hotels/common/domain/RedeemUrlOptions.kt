/*
 * Holds an optional earn URL and an optional redeem URL, either of which may be missing.
 */
package com.fenleren.hotels.common.domain

data class RedeemUrlOptions(
    val earnUrl: String?,
    val redeemUrl: String?,
)
