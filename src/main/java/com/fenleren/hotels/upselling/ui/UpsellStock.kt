/*
 * Copies a stay option's stock figures, either field by field or from a StayOption, and derives
 * the highest quantity that can be chosen.
 */
package com.fenleren.hotels.upselling.ui

import com.fenleren.hotels.common.domain.StayOption
import com.fenleren.hotels.common.domain.StayOptionDataType
import com.fenleren.hotels.common.domain.StayOptionTargetType

data class UpsellStock(
    val quantity: Int,
    val stockAvailable: Int,
    val targetType: StayOptionTargetType,
    val dataType: StayOptionDataType,
    val multiple: Boolean,
) {
    constructor(stayOption: StayOption) : this(
        quantity = stayOption.quantity,
        stockAvailable = stayOption.stockAvailable,
        targetType = stayOption.targetType,
        dataType = stayOption.dataType,
        multiple = stayOption.multiple,
    )
    /**
     * Units already chosen count toward the ceiling: quantity 2 with stockAvailable 3 gives a
     * limit of 5.
     */
    val stockMaxLimit get() = stockAvailable + quantity
}
