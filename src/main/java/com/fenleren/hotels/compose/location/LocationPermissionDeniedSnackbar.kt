/*
 * Draws a full-width black bar with two stacked white text labels on the left and a third label on
 * the right, and passes taps on that third label to the caller's onAllowClicked; it keeps no state
 * of its own.
 */
package com.fenleren.hotels.compose.location

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.compose.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.white
import com.fenleren.hotels.labels.presentation.Label

@Composable
fun LocationPermissionDeniedSnackbar(
    onAllowClicked: () -> Unit
) {
    // Background comes before padding in the chain, so the black fills the 24dp inset area too.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Black)
            .padding(24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weighted children of a Row are measured after unweighted ones, so this column gets only
        // the width the trailing label leaves and long text wraps instead of pushing that label
        // out; fill = false lets short text take less than that share.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f, fill = false),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The first label is bold and the second is not; that style difference is all that
            // sets them apart.
            Label(
                label = R.string.appBpPermissionDenied,
                style = RadissonHotelTheme.typography.body3.white.bold
            )
            Label(
                label = R.string.appBpIfWantAllowLocationGoAppSettings,
                style = RadissonHotelTheme.typography.body3.white
            )
        }
        // Only this label is clickable, so taps elsewhere on the bar do nothing.
        Label(
            label = R.string.appBpAllow,
            modifier = Modifier
                .clickable(onClick = onAllowClicked),
            style = RadissonHotelTheme.typography.body3.white
        )
    }
}
