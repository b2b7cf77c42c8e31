/*
 * Pairs two optional string identifiers, both null by default.
 */
package com.fenleren.hotels.digitalkey

data class UserKey(
    val radissonRewardsNumber: String? = null,
    val keyZuid: String? = null
)
