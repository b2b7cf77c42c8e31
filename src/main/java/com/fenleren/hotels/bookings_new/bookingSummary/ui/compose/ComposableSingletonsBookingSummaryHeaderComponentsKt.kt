package com.fenleren.hotels.bookings_new.bookingSummary.ui.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme

/**
 * Each icon lambda is held once in this object and reused wherever it is referenced.
 */
internal object ComposableSingletonsBookingSummaryHeaderComponentsKt {
   // Vertical "more" menu icon tinted black
   internal var blackMenuIcon: @Composable () -> Unit = {
      // Only the tint differs from whiteMenuIcon; "menu_icon" is the text accessibility services
      // announce.
      Icon(
         painter = painterResource(R.drawable.more_menu_icon_vertical),
         contentDescription = "menu_icon",
         tint = RadissonHotelTheme.colors.black
      )
   }

   // Vertical "more" menu icon tinted white
   internal var whiteMenuIcon: @Composable () -> Unit = {
      Icon(
         painter = painterResource(R.drawable.more_menu_icon_vertical),
         contentDescription = "menu_icon",
         tint = RadissonHotelTheme.colors.white
      )
   }
}
