package com.fenleren.hotels.resultspage.map.presentation

import androidx.compose.runtime.Composable

/**
 * The external-booking label of a map card; the card itself takes the click.
 */
@Composable
internal fun ResultPageExternalHotelView() {
    externalHotelLabelContent()
}
