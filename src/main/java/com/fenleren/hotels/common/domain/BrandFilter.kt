/*
 * Pairs a brand type with a mutable checked flag, initially true.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.common.domain.enums.BrandType

data class BrandFilter(val brandType: BrandType, var isChecked: Boolean = true)
