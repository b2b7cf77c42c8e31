/*
 * Serializable value of a tier with optional night and stay counts.
 */
package com.fenleren.hotels.nextTier.domain

import com.fenleren.hotels.common.domain.TierType
import java.io.Serializable

data class NextTier(
    val tier: TierType?,
    val nights: Int?,
    val stays: Int?
) : Serializable
