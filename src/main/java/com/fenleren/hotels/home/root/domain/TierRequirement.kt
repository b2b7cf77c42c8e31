/*
 * Holds one loyalty tier's code and name, plus the minimum stays and nights it requires.
 */
package com.fenleren.hotels.home.root.domain

import com.fenleren.hotels.common.domain.TierType

data class TierRequirement(
    val code: TierType,
    val name: String,
    val minStays: Int,
    val minNights: Int
)
