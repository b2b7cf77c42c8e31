/*
 * Draws a booking card header: a network image loaded by Coil fills the width with rounded top
 * corners, a translucent black layer covers it, and a row on top shows an optional brand icon, the
 * title and, for upcoming bookings, an actions button. The overlay learns the image's measured
 * height through state set in a layout callback, so the overlay has no height until the image has
 * been laid out.
 */
package com.fenleren.hotels.bookings_new.ui.compose.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold

/**
 * isUpcoming alone decides whether the actions button, and so onActionsClicked, can be reached.
 */
@Composable
fun ImageBackgroundComponent(
    urlImage: String,
    icon: Painter?,
    title: String,
    isUpcoming: Boolean,
    onActionsClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Box stacks its children in order, so the image is drawn first, then the overlay, then the
    // row; with no height set, the Box takes the height of its tallest child, the image.
    Box(
        modifier = modifier
            .background(color = Color.Unspecified, shape = RoundedCornerShape(8.dp))
            .fillMaxWidth()
    ) {
        // Read here because the layout callback below is not a composable scope and needs the
        // density to turn pixels into dp.
        val density = LocalDensity.current
        // Height of the loaded image, used to size the dark overlay on top of it
        var gradientHeight by remember { mutableStateOf(0.dp) }

        // On each layout pass the image's pixel height is converted to dp and written to
        // gradientHeight, which recomposes the overlay at that size.
        AsyncImage(
            model = urlImage,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .clip(
                    shape = RoundedCornerShape(
                        topStart = 8.dp,
                        topEnd = 8.dp
                    )
                )
                .onGloballyPositioned { layoutCoordinates ->
                    gradientHeight = with(density) { layoutCoordinates.size.height.toDp() }
                },
            contentScale = ContentScale.Crop,
        )

        // Starts at zero height, so nothing is darkened until the image's first layout reports a
        // size; its top corners match the image clip so the layer stays inside the rounded edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(gradientHeight)
                .background(
                    color = Color(0x40000000), shape = RoundedCornerShape(
                        topStart = 8.dp,
                        topEnd = 8.dp
                    )
                )
        )

        CompositionLocalProvider(
            LocalContentAlpha provides ContentAlpha.medium
        ) {
            Row(modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Spacer(modifier = Modifier.width(24.dp))
                // With an icon, the title starts after 24 + 40 + 16 = 80dp; without one, it starts
                // right after the 24dp spacer.
                if (icon != null) {
                    Icon(
                        painter = icon,
                        contentDescription = "brand_icon",
                        modifier = Modifier.size(40.dp),
                        tint = Color.Unspecified
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                }
                // Weight 1 gives the title all the width the fixed items leave, which pushes the
                // actions button or end spacer to the right edge.
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    style = RadissonHotelTheme.typography.subtitle1.bold,
                    color = RadissonHotelTheme.colors.white
                )
                if (isUpcoming) {
                    Spacer(modifier = Modifier.width(16.dp))
                    IconButton(
                        onClick = onActionsClicked,
                        modifier = Modifier.testId("ActionsButton")
                    ) {
                        CompositionLocalProvider(
                            LocalContentAlpha provides ContentAlpha.high
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_actions_line),
                                contentDescription = "action_button",
                                tint = RadissonHotelTheme.colors.white,
                                modifier = Modifier.size(24.dp)
                            )
                        }
                    }
                    // IconButton's own touch area already surrounds the 24dp icon, so only a small
                    // gap follows it.
                    Spacer(modifier = Modifier.width(6.dp))
                } else {
                    // Without the button, a 24dp end gap mirrors the leading spacer.
                    Spacer(modifier = Modifier.width(24.dp))
                }
            }
        }
    }
}

/**
 * Shows the upcoming variant with a brand icon and a no-op callback, so the actions button is
 * visible.
 */
@Preview
@Composable
fun PreviewImageBackground() {
    ImageBackgroundComponent(
        urlImage = "",
        icon = painterResource(id = R.drawable.circular_radisson_blu),
        title = "Radisson Blurrrr",
        isUpcoming = true,
        onActionsClicked = {
        }
    )
}
