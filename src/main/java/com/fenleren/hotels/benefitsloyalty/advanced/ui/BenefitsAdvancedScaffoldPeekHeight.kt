/*
 * Converts a measured component height from pixels to dp, adds 72.dp, and writes the result to
 * shared peek-height state. At density 2, a height of 200 px gives 100.dp plus 72.dp, which is
 * 172.dp.
 */
package com.fenleren.hotels.benefitsloyalty.advanced.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private class BenefitsAdvancedScaffoldPeekHeight(
    private val density: Density,
    private val peekHeight: MutableState<Dp>,
) : (Int) -> Unit {
    override fun invoke(componentHeight: Int) {
        peekHeight.value = with(density) {
            componentHeight.toDp() + 72.dp
        }
    }
}
