/*
 * Turns a Price into a value and currency: a null amount becomes 0f, and a null currency becomes
 * an empty string.
 */
package com.fenleren.hotels.qubit.data

import com.fenleren.hotels.common.domain.Price

internal data class QuBitTotal(
    val value: Float,
    val currency: String,
) {
    constructor(price: Price) : this(
        price.amount ?: 0f,
        price.currency ?: ""
    )
}
