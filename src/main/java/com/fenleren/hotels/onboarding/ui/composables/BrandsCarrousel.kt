/*
 * Draws ten brand logo images, each 32 dp, inside a RowOverlap layout, and provides a device
 * preview of them.
 */
package com.fenleren.hotels.onboarding.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.components.RowOverlap
import com.fenleren.hotels.compose.preview.DevicePreviews

@Composable
fun BrandsCarrousel(
    modifier: Modifier,
) {
    // Five drawables are listed twice, in the same order, which gives ten images.
    val brandLogos: List<Int> = listOf(
        R.drawable.circular_radisson_royal,
        R.drawable.circular_park_inn,
        R.drawable.circular_artotels,
        R.drawable.circular_radisson_blu,
        R.drawable.circular_radisson_red,
        R.drawable.circular_radisson_royal,
        R.drawable.circular_park_inn,
        R.drawable.circular_artotels,
        R.drawable.circular_radisson_blu,
        R.drawable.circular_radisson_red,
    )

    // The overlapFactor of 0.9f is passed unchanged to RowOverlap, which lays out the images in
    // list order.
    RowOverlap(
        modifier = modifier,
        overlapFactor = 0.9f,
    ) {
        // Each logo's content description is its integer resource id turned into a string.
        brandLogos.forEach { logo ->
            Image(
                painter = painterResource(id = logo),
                contentDescription = logo.toString(),
                modifier = Modifier.size(32.dp),
            )
        }
    }
}

/**
 * The preview passes the plain Modifier companion, so the carousel gets no size or padding from a
 * caller.
 */
@DevicePreviews
@Composable
private fun PreviewBrandsCarrousel() {
    BrandsCarrousel(modifier = Modifier)
}
