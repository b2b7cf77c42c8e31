/*
 * Builds the onboarding header as a Box stack: a full-size cropped logo image, two progress bars
 * along the bottom edge and a caption at the bottom-right. Both bars read
 * OnboardingViewState.progress, so the header advances whenever the view model changes step. Later
 * children in the Box draw on top of earlier ones.
 */
package com.fenleren.hotels.onboarding.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.components.AnimatedLinearProgressIndicator
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.onboarding.ui.OnboardingViewState

@Composable
fun OnboardingHeader(
    state: OnboardingViewState,
    modifier: Modifier = Modifier.Companion
) {
    // TopStart only affects children without their own align; the image fills the Box, and every
    // other child sets its own alignment.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Companion.TopStart,
    ) {
        AsyncImage(
            model = R.drawable.radisson_logo,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // The static Material bar and the animated bar share the same 2 dp strip at the bottom,
        // and the animated one, drawn later, sits over it.
        LinearProgressIndicator(
            progress = state.progress,
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp)
                .align(Alignment.Companion.BottomStart),
            color = RadissonHotelTheme.colors.loyaltyForeground,
            backgroundColor = RadissonHotelTheme.colors.loyaltyBackground,
        )
        AnimatedLinearProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp)
                .align(Alignment.Companion.BottomStart),
            progress = state.progress,
        )
        // The caption text is fixed here and is not taken from state.
        Text(
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.Companion.BottomEnd),
            text = "Raddison hotel blue, Lucerne",
            color = RadissonHotelTheme.colors.white,
        )
    }
}

/**
 * The preview uses the default state, step 1 of 3, so both bars show about a third filled.
 */
@Composable
private fun OnboardingHeaderPreview() {
    OnboardingHeader(state = OnboardingViewState())
}
