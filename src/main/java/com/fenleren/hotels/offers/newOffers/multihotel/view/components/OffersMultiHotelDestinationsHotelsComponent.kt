package com.fenleren.hotels.offers.newOffers.multihotel.view.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Adds nothing to the row, leaving the RowScope slot empty.
 */
internal val rowContent: @Composable RowScope.() -> Unit = { }
