/*
 * Draws an 8dp horizontal progress bar in Compose. The public DSProgressBar sets the test tag,
 * full width, height and theme colours, then hands off to a private indicator that stacks a
 * coloured fill over a tinted track. The fill's width is the progress fraction of the track's
 * width, and its end is rounded unless progress equals exactly 1. The two previews show the bar at
 * several fractions and laid over an image.
 */
package com.fenleren.hotels.designsystem.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.designsystem.R
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

@Composable
fun DSProgressBar(
    progress: Float,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, so any padding it carries sits outside the
    // full-width 8dp bar.
    LinearProgressIndicator(
        modifier = modifier
            .testId("DSProgressBar")
            .fillMaxWidth()
            .height(8.dp),
        progress = progress,
        progressColor = DesignSystemTheme.colors.rewards,
        backgroundColor = RadissonHotelTheme.colors.gray_divider_lighter.copy(alpha = 0.5f)
    )
}

/**
 * The progress value goes straight to fillMaxWidth as a fraction of the track, so 0.5f fills half
 * the width and 0f draws no visible fill.
 */
@Composable
private fun LinearProgressIndicator(
    modifier: Modifier = Modifier,
    progress: Float,
    progressColor: Color = DesignSystemTheme.colors.rewards,
    backgroundColor: Color = RadissonHotelTheme.colors.gray_divider_lighter.copy(alpha = 0.5f),
    clipBackgroundShape: Shape = RoundedCornerShape(0.dp),
    clipIndicatorShape: Shape = RoundedCornerShape(0.dp, 16.dp, 16.dp, 0.dp)
) {
    // Each box clips before drawing its background, so the colour takes the clip shape. The inner
    // fill uses fillMaxHeight to take the track's 8dp height.
    Box(
        modifier = modifier
            .clip(clipBackgroundShape)
            .background(backgroundColor)
            .height(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // A full bar drops the rounded end of the indicator
        Box(
            modifier = Modifier
                .clip(if (progress == 1.0f) RoundedCornerShape(0.dp) else clipIndicatorShape)
                .background(progressColor)
                .fillMaxHeight()
                .fillMaxWidth(progress)
        )
    }
}

/**
 * Covers the empty, half and full cases. The 1.0f bar exercises the square-ended branch.
 */
@Composable
@Preview
fun DSProgressBarPreview() {
    Column(
        modifier = Modifier.padding(16.dp)
    ) {
        DSProgressBar(
            progress = 0.0f,
            modifier = Modifier.padding(vertical = 8.dp)
        )
        DSProgressBar(
            progress = .5f,
            modifier = Modifier.padding(vertical = 8.dp)
        )
        DSProgressBar(
            progress = 1.0f,
            modifier = Modifier.padding(vertical = 8.dp)
        )
    }
}

/**
 * Aligns the bar to the image's bottom-start corner so it overlays the picture's lower edge.
 */
@Composable
@Preview
fun DSProgressBarWithImagePreview() {
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(id = R.drawable.main_placeholder),
            contentDescription = "", // decorative element
            modifier = Modifier
        )

        DSProgressBar(
            progress = 0.5f,
            modifier = Modifier
                .padding()
                .align(Alignment.BottomStart)
        )
    }
}
