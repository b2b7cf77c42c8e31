package com.fenleren.hotels.common.view.components

/**
 * Style keys whose values equal their constant names.
 */
const val PRICE_BOLD = "PRICE_BOLD"

const val TOTAL_BOLD = "TOTAL_BOLD"

const val PRICE_BOLD_GREEN = "PRICE_BOLD_GREEN"
