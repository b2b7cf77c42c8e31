/*
 * Forwards the pixel height of the laid-out coordinates to a callback, in the form
 * onGloballyPositioned expects for its handler.
 */
package com.fenleren.hotels.benefitsloyalty.advanced.ui

private class BenefitsAdvancedSheetFirstItemSizeListener(
    private val onFirstItemSize: (Int) -> Unit,
) : (androidx.compose.ui.layout.LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: androidx.compose.ui.layout.LayoutCoordinates) {
        onFirstItemSize(coordinates.size.height)
    }
}
