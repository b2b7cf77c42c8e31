/*
 * Tracks how many units of an upsell are chosen, alongside the stock on hand and whether the
 * upsell is already contracted. The secondary constructor builds this from an UpsellStock and sets
 * the starting quantity.
 */
package com.fenleren.hotels.upselling.detail.ui

import com.fenleren.hotels.common.domain.StayOptionTargetType
import com.fenleren.hotels.upselling.ui.UpsellStock

data class UpsellingDetailStock(
    val quantity: Int,
    val stockAvailable: Int,
    val contracted: Boolean,
    val minLimit: Int = 1
) {
    constructor(upsellStock: UpsellStock, contracted: Boolean) : this(
        quantityFor(upsellStock, contracted),
        upsellStock.stockAvailable,
        contracted
    )

    companion object {
        // A contracted upsell starts at 1, or at stockAvailable if that is lower, such as 0. An
        // upsell that is not contracted starts at the full stock for PERSON targets, so 3
        // available gives 3. Any other target type starts at 1 whatever the stock.
        private fun quantityFor(upsellStock: UpsellStock, contracted: Boolean): Int = if (contracted) {
            minOf(1, upsellStock.stockAvailable)
        } else {
            when (upsellStock.targetType) {
                StayOptionTargetType.PERSON -> upsellStock.stockAvailable
                else -> 1
            }
        }
    }
}
