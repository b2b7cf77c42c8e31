package com.fenleren.hotels.confirmation.view

import com.fenleren.hotels.common.domain.Price

/**
 * Formats like [Price.format]. With forcePlus a non-negative amount gets a leading "+", e.g. taxes
 * added on top of a subtotal; an empty result stays empty.
 */
internal fun Price.format(forcePlus: Boolean): String =
    format().let { if (forcePlus && it.isNotEmpty() && (amount ?: 0f) >= 0f) "+$it" else it }
