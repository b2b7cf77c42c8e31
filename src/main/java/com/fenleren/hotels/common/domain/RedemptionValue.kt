/*
 * Holds an index, a points count, a discount and resAmount together.
 */
package com.fenleren.hotels.common.domain

data class RedemptionValue(
    val index: Int,
    val points: Int,
    val discount: Float,
    val resAmount: Float,
)
