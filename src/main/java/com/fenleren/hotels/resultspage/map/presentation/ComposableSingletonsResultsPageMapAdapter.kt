/*
 * Holds a composable lambda, kept as one shared value, that draws the external hotel label across
 * the full width with its content aligned to the end.
 */
package com.fenleren.hotels.resultspage.map.presentation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.fenleren.hotels.external_booking.compose.ExternalHotelLabelComponent

internal val externalHotelLabelContent: @Composable () -> Unit = {
    ExternalHotelLabelComponent(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.End,
    )
}
