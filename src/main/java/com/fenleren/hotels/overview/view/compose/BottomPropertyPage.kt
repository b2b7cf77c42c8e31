/*
 * Builds a full-width bottom bar for the overview screen: a 4dp gradient strip stacked above a
 * white panel that holds a call-to-action button and an external-hotel label. The caller's onClick
 * is passed unchanged down to the button, which is the only interactive element. The outer column
 * sets the order, so the shadow strip always sits directly above the panel's top edge.
 */
package com.fenleren.hotels.overview.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.components.RoundedActionButton
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.external_booking.compose.ExternalHotelLabelComponent
import com.fenleren.hotels.labels.presentation.label

@Composable
internal fun BottomOverviewComponent(
    onClick: () -> Unit
) {
    // The shadow is placed before the content so that its darker lower end meets the panel.
    Column(modifier = Modifier.fillMaxWidth()) {

        OverviewShadow()

        BottomOverviewContent(onClick)

    }
}

@Composable
private fun BottomOverviewContent(
    onClick: () -> Unit
) {
    // Background is applied before padding, so the white also fills the 24dp side and 12dp
    // vertical padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = RadissonHotelTheme.colors.white)
            .padding(horizontal = 24.dp, vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The button text is looked up through label() from a string resource rather than
        // hard-coded.
        RoundedActionButton(
            text = label(R.string.srEbCTA),
            modifier = Modifier.fillMaxWidth(),
            onClick = onClick
        )

        Spacer(modifier = Modifier.height(10.dp))

        ExternalHotelLabelComponent(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        )

    }
}

// Thin gradient above the bottom bar, fading from transparent into the divider shadow colour
@Composable
private fun OverviewShadow() {
    // The two-colour vertical gradient spreads over the full 4dp height, darkest at the bottom
    // edge.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(4.dp)
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color.Transparent,
                        RadissonHotelTheme.colors.shadowDividerBlack
                    )
                )
            )
    )
}

@Preview
@Composable
fun PreviewBottomPropertyPageComponent(){
    // The empty lambda makes the previewed button do nothing when tapped.
    BottomOverviewComponent(){

    }
}
