/*
 * Immutable value that pairs a rate category with the price it starts from.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.viewmodel

import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.domain.RateCategory

data class CategoryTabViewModel(val category: RateCategory, val priceFrom: Price)
