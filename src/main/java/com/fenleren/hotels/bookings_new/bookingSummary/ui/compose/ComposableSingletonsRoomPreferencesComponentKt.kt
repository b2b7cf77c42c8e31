/*
 * Supplies one reusable composable lambda that draws a tooltip body: a centered white rounded
 * bubble showing the label text, then a white drop-down arrow inset 30dp from the start. Because
 * the lambda extends ColumnScope, the caller's Column stacks the bubble above the arrow, so the
 * arrow hangs below the bubble.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.labels.presentation.label

/**
 * In the bubble's modifier chain, background comes before padding, so the white fill also covers
 * the 8dp by 6dp inner padding. The arrow's null content description makes accessibility services
 * skip it.
 */
internal object ComposableSingletonsRoomPreferencesComponentKt {
   // Tooltip content: rounded white text bubble followed by a drop-down arrow
   internal var tooltipContent: @Composable ColumnScope.() -> Unit = {
      Text(
         text = label(R.string.lorem),
         modifier = Modifier
            .background(RadissonHotelTheme.colors.white, RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 6.dp),
         textAlign = TextAlign.Center,
         style = RadissonHotelTheme.typography.body3
      )
      Icon(
         painter = painterResource(R.drawable.ic_arrow_drop_down),
         contentDescription = null,
         modifier = Modifier.padding(start = 30.dp),
         tint = RadissonHotelTheme.colors.white
      )
   }
}
