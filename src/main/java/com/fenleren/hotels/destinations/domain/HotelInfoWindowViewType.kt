/*
 * Gives each hotel info window variant its rating badge background and text colours, its extra
 * bottom padding and whether it shows a gallery.
 */
package com.fenleren.hotels.destinations.domain

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.compose.theme.color_black
import com.fenleren.hotels.compose.theme.color_loyalty_benefits_dark
import com.fenleren.hotels.compose.theme.color_tripAdvisor
import com.fenleren.hotels.compose.theme.color_white

sealed class HotelInfoWindowViewType(
    val ratingBackgroundColour: Color,
    val ratingTextColour: Color,
    val extraBottomPadding: Dp = 0.dp,
    val showGallery: Boolean
) {
    /**
     * Discovery is the only variant that adds bottom padding and shows the gallery.
     */
    class Discovery : HotelInfoWindowViewType(
        color_tripAdvisor,
        color_black,
        extraBottomPadding = DISCOVERY_INFO_WINDOW_BOTTOM_PADDING,
        showGallery = true
    )

    /**
     * MultiOffer keeps the default bottom padding of 0 dp and hides the gallery.
     */
    class MultiOffer : HotelInfoWindowViewType(
        color_loyalty_benefits_dark,
        color_white,
        showGallery = false
    )
}
