/*
 * Describes how a map price marker looks in each of three cases: loading, sold out, or showing a
 * price. Each case sets a background colour, and optionally a colour filter and text, on the
 * shared base fields, so a caller can draw any case without checking which subtype it has.
 */
package com.fenleren.hotels.compose.state

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import com.fenleren.hotels.compose.R
import com.fenleren.hotels.compose.theme.color_gray_divider_lighter
import com.fenleren.hotels.compose.theme.color_white

sealed class MapItemPriceState(
    val backgroundColor: Color,
    val colorFilter: ColorFilter? = null,
    val markerText: String = "",
    @StringRes val markerTextResource: Int? = null
) {

    data object Loading : MapItemPriceState(
        backgroundColor = color_white,
    )

    data object SoldOut : MapItemPriceState(
        backgroundColor = color_gray_divider_lighter,
        colorFilter = colorFilterBlackAndWhite,
        markerTextResource = R.string.offMapSoldOut
    )

    /**
     * Uses the already formatted price as marker text and leaves markerTextResource null.
     */
    data class MapItemPrice(val priceFormattedAmount: String) : MapItemPriceState(
        backgroundColor = color_white,
        markerText = priceFormattedAmount
    )
}

/**
 * Builds a new filter on every read; a saturation of 0 turns images grayscale.
 */
val colorFilterBlackAndWhite: ColorFilter
    get() = ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
