/*
 * A month and year pair; neither value is range-checked.
 */
package com.fenleren.hotels.common.domain

data class ExpireDate(
    val month: Int,
    val year: Int
)
