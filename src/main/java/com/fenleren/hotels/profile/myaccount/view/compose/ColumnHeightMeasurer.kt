/*
 * Turns a column's layout coordinates into its height in dp, adds any bottom bar height, and
 * stores the sum in a shared MutableState.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.main.view.MainActivity

class ColumnHeightMeasurer(
    private val localDensity: Density,
    private val mainActivity: MainActivity?,
    private val columnHeightDp: MutableState<Dp>,
) : (LayoutCoordinates) -> Unit {

    // Measured column height plus the bottom bar height, when the bar bitmap is available
    override fun invoke(coordinates: LayoutCoordinates) {
        // Stays null when there is no activity or no bar bitmap; otherwise the bitmap's pixel
        // height converts to dp at the given density.
        val bottomBarHeight = mainActivity?.getBottomBarBitmap()?.height?.let { height ->
            with(localDensity) { height.toDp() }
        }
        // Example: at density 2, a 600 px column and a 100 px bar give 300 dp + 50 dp = 350 dp.
        columnHeightDp.value = with(localDensity) { coordinates.size.height.toDp() } + (bottomBarHeight ?: 0.dp)
    }

}
