/*
 * Keeps the composable lambdas for the room guests screen as single shared values, so the same
 * function instances are reused rather than recreated. One draws the add-guest button content: an
 * icon, a spacer and a bold rusty red label. The other renders a snackbar with the shared
 * SnackbarWithButton component.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.roomGuests.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.common.SnackbarWithButton
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.rustyRed
import com.fenleren.hotels.labels.presentation.Label

/**
 * The object is internal, so it is visible only inside its module, and its values are created
 * once, when it is first accessed.
 */
internal object ComposableSingletonsRoomGuestsComponent {
  // Content of the "add guest" text button
  val addGuestButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_add),
        contentDescription = "icon_add",
        modifier = Modifier.size(24.dp),
        tint = RadissonHotelTheme.colors.rusty_red
    )
    Spacer(modifier = Modifier.width(8.dp))
    Label(
        R.string.appBmAdditionGuestAddGuest,
        style = RadissonHotelTheme.typography.subtitle1.rustyRed.bold
    )
  }

  /**
   * Passes the SnackbarData it receives on to SnackbarWithButton unchanged.
   */
  val snackbarWithButton: @Composable (SnackbarData) -> Unit = {
    SnackbarWithButton(it)
  }
}
