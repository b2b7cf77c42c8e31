/*
 * Renders the first onboarding page as a headline, a brand carousel and a promotional paragraph
 * stacked in a padded column, with a Cancel/Join button row laid over the bottom of the same Box.
 * The caller supplies the outer modifier and both click callbacks. The composable holds no state
 * and only forwards button taps to those callbacks.
 */
package com.fenleren.hotels.onboarding.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.compose.components.ActionButton
import com.fenleren.hotels.compose.components.TypeActionButton
import com.fenleren.hotels.compose.theme.RadissonHotelTheme

@Composable
fun OnboardingStep1(
    modifier: Modifier,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
) {
    // A Box is used so the button row can overlap the column. Children drawn later sit on top, so
    // the row's white background covers any text that runs underneath it.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(text = "Best Price & Easy Booking at Radisson", style = RadissonHotelTheme.typography.h5)
            BrandsCarrousel(
                modifier = Modifier,
            )
            Text("Ten distinctive brands and +1000 hotels for you to explore the world. Access to our app only rates and enjoy exclusive in-app benefits")
        }

        // Action buttons pinned to the bottom of the box
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(RadissonHotelTheme.colors.white)
                .padding(16.dp)
                .align(Alignment.BottomStart),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {

            // Both buttons take weight 1f, so they split the row width evenly once the 16dp
            // padding and the 8dp gap are removed.
            ActionButton(
                text = "Cancel",
                accentColor = RadissonHotelTheme.colors.loyaltyForeground,
                type = TypeActionButton.INVERTED_NO_BORDER,
                modifier = Modifier.weight(1f),
                onClick = onCancel,
            )

            ActionButton(
                text = "Join",
                accentColor = RadissonHotelTheme.colors.loyaltyForeground,
                type = TypeActionButton.ROUNDED,
                modifier = Modifier.weight(1f),
                onClick = onConfirm,
            )
        }


    }
}

@Composable
@Preview
private fun OnboardingStep1Preview() {
    // The preview passes no-op lambdas, so tapping either button does nothing here.
    OnboardingStep1(
        modifier = Modifier.fillMaxWidth(),
        onCancel = {},
        onConfirm = {},
    )
}
