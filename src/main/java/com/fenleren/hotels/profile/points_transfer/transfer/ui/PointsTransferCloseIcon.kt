/*
 * Draws the close drawable as a black icon with the fixed content description "Close". It takes no
 * parameters, so callers cannot change the tint or the description.
 */
package com.fenleren.hotels.profile.points_transfer.transfer.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.fenleren.hotels.R

@Composable
fun PointsTransferCloseIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_close_old),
        contentDescription = "Close",
        tint = Color.Black,
    )
}
