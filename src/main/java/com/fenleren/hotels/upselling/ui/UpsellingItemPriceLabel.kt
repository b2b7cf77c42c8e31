/*
 * Pairs an optional price with the string resource used to label it.
 */
package com.fenleren.hotels.upselling.ui

import androidx.annotation.StringRes
import com.fenleren.hotels.common.domain.Price

data class UpsellingItemPriceLabel(
    val price: Price?,
    @StringRes val priceTextResId: Int
)
