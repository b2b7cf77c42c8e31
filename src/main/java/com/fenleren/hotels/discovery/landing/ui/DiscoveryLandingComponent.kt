/*
 * Renders a discovery landing screen in Compose: a full-width remote image, a back button in the
 * top-left corner, and a footer card with a title, an HTML description and an add-promocode
 * button, plus loading and error overlays. The public composable collects the view model's state
 * flow and passes it, with the view model's callbacks, to a private stateless overload, which the
 * preview also calls directly. The footer reports its measured height through a layout callback,
 * and the image's height is worked out from the screen height minus that value.
 */
package com.fenleren.hotels.discovery.landing.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.common.composables.HtmlText
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.components.RoundedActionButton
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.white
import com.fenleren.hotels.labels.presentation.label
import org.koin.androidx.compose.koinViewModel

/**
 * Gets the view model from Koin by default, and collectAsState recomposes the stateless overload
 * each time the state flow emits.
 */
@Composable
fun DiscoveryLandingComponent(
    model: DiscoveryLandingViewModel = koinViewModel(),
    onBackClicked: () -> Unit,
) {

    val state by model.state.collectAsState()

    // Method references keep the private overload free of the view model, so the preview can pass
    // plain lambdas instead.
    DiscoveryLandingComponent(
        state = state,
        onBackClicked = onBackClicked,
        onAddPromocode = model::onAddPromocode,
        onDismissError = model::onDismissError,
    )
}

@Composable
private fun DiscoveryLandingComponent(
    state: DiscoveryLandingState,
    onBackClicked: () -> Unit,
    onAddPromocode: () -> Unit,
    onDismissError: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {

        val density = LocalDensity.current
        // Starts at 0.dp, so on the first composition the image is screenHeight + 8dp tall until
        // the footer is measured; writing the measured height then triggers a recomposition with
        // the real value.
        var heightIs by remember { mutableStateOf(0.dp) }
        // Remembered per density, so the same lambda instance reaches onGloballyPositioned across
        // recompositions; it converts the pixel height to dp, so 600px at density 2.0 gives 300dp.
        val onPositioned = remember(density) {
            { coordinates: LayoutCoordinates ->
                heightIs = with(density) { coordinates.size.height.toDp() }
            }
        }

        // With an 800dp screen and a 300dp footer, the image below gets 800 - 300 + 8 = 508dp.
        val screenHeight = LocalConfiguration.current.screenHeightDp.dp

        // The image fills the screen height left above the footer, reaching 8dp under it
        AsyncImage(
            modifier = Modifier
                .fillMaxWidth()
                .height(screenHeight - heightIs + 8.dp),
            model = state.image,
            contentDescription = state.imageDescription,
            placeholder = painterResource(R.drawable.place_holder_error),
            error = painterResource(R.drawable.place_holder_error),
            contentScale = ContentScale.FillHeight,

        )
        // Declared after the image inside the Box, so it draws on top of it; padding comes before
        // clickable, so the 20dp and 24dp padding is not part of the click area.
        Image(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(
                    start = 20.dp,
                    top = 24.dp,
                )
                .clickable(
                    onClick = onBackClicked,
                ),
            painter = painterResource(R.drawable.ic_back_circle),
            contentDescription = null,
        )
        // Declared after the image, so the footer paints over the image's extra 8dp; the size it
        // reports on layout feeds heightIs above.
        DiscoveryLandingFooter(
            title = state.title,
            description = state.description,
            modifier = Modifier
                .onGloballyPositioned(onPositioned)
                .align(Alignment.BottomCenter),
            onAddPromocode = onAddPromocode,
        )
        // The loading indicator and the error dialog are declared last, so they draw above the
        // image, back button and footer.
        if (state.loading) {
            Loading()
        }
        // The dialog shows only while state.error is non-null, and dismissing it calls back to the
        // view model.
        state.error?.let { error ->
            ErrorDialog(error, onDismissError)
        }
    }
}

@Composable
private fun DiscoveryLandingFooter(
    modifier: Modifier,
    title: String,
    description: String,
    onAddPromocode: () -> Unit,
) {
    // The background is applied before the padding, so the shape with rounded top corners also
    // covers the 24dp padded area.
    Column(
        modifier = modifier
            .background(
                shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
                color = RadissonHotelTheme.colors.loyaltyForeground,
            )
            .padding(24.dp),

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            style = RadissonHotelTheme.typography.h5.bold.white,
        )

        Spacer(modifier = Modifier.size(16.dp))

        // The description is passed to HtmlText as HTML markup rather than shown as plain text.
        HtmlText(
            html = description,
            style = RadissonHotelTheme.typography.body1.white,
        )

        Spacer(modifier = Modifier.size(16.dp))
        RoundedActionButton(
            modifier = Modifier
                .testId("AddPromocodeButton")
                .fillMaxWidth(),
            text = label(R.string.promoAddPromocode),
            backgroundColor = RadissonHotelTheme.colors.white,
            textStyle = RadissonHotelTheme.typography.body1.bold.black,
            textColor = RadissonHotelTheme.colors.black,
            borderColor = RadissonHotelTheme.colors.black,
            onClick = onAddPromocode,
        )
    }
}

@Preview
@Composable
private fun DiscoveryLandingPreview() {
    // Calls the stateless overload with a hand-built state and no-op callbacks, so the preview
    // needs no view model or Koin.
    DiscoveryLandingComponent(
        state = DiscoveryLandingState(
            "Explore all destinations where you can get a discount!",
            "Apply your promocode and start exploring",
            "",
        ),
        onBackClicked = {},
        onAddPromocode = {},
        onDismissError = {},
    )
}
