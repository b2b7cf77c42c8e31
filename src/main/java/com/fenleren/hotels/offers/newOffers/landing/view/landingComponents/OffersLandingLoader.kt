/*
 * Draws an indeterminate circular progress spinner in the theme's gunmetal colour; its size and
 * placement come only from the caller's modifier.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.landingComponents

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fenleren.hotels.compose.theme.RadissonHotelTheme

@Composable
fun OffersLoader(modifier: Modifier = Modifier) {
    CircularProgressIndicator(
        modifier = modifier,
        color = RadissonHotelTheme.colors.gunmetal
    )
}
