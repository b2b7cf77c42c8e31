/*
 * Renders the discovery promotion detail screen in Compose: a public entry collects the view
 * model's state and forwards its handlers to a stateless overload, which shows a spinner while
 * loading and otherwise lays out a scrolling body, an overlaid back button and a pinned footer
 * inside a modal bottom sheet host. The terms row in the body opens the sheet, which receives the
 * title, both periods and the terms text from the same state snapshot. Every user action is passed
 * up as a callback, so no composable here holds screen state apart from the body's scroll
 * position.
 */
package com.fenleren.hotels.discovery.detail.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.common.composables.HtmlText
import com.fenleren.hotels.compose.components.ContentWithModalBottomSheet
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.components.RoundedActionButton
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.white
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.annotatedLabel
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.voucher.view.SheetTermsAndConditions

/**
 * Binds the screen to a DiscoveryDetailViewModel; a caller may supply its own back handler,
 * otherwise the view model's is used.
 */
@Composable
fun DiscoveryDetailComponents(
    viewModel: DiscoveryDetailViewModel,
    onBackClicked: (() -> Unit)? = null,
) {
    // collectAsState makes this composable recompose with each new state the view model emits.
    val state by viewModel.state.collectAsState()

    DiscoveryDetailComponents(
        state = state,
        onBackClicked = onBackClicked ?: viewModel::onBackClicked,
        onEditClicked = viewModel::onEditClicked,
        onDiscoverDestinationsClicked = viewModel::onDiscoverDestinationsClicked,
        onDismissError = viewModel::onDismissError,
    )
}

/**
 * Stateless overload that draws purely from the given state and callbacks, which is what lets the
 * preview below render without a view model.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun DiscoveryDetailComponents(
    state: DiscoveryDetailState,
    onBackClicked: () -> Unit,
    onEditClicked: () -> Unit,
    onDiscoverDestinationsClicked: () -> Unit,
    onDismissError: () -> Unit,
) {
    // While loading, only the spinner is composed, so the sheet, body, footer and error dialog are
    // all absent until loading turns false.
    if (state.loading) {
        Loading()
    } else {
        // The host hands sheetContent a hide callback and content a show callback; the show
        // callback is wired to the terms row so tapping it raises the terms sheet.
        ContentWithModalBottomSheet(
            sheetContent = { hideSheet ->
                SheetTermsAndConditions(
                    state.title,
                    state.bookingPeriod,
                    state.stayPeriod,
                    state.termsAndConditions,
                    hideSheet,
                )
            },
            content = { showSheet ->
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(RadissonHotelTheme.colors.white)
                ) {
                    // Children of a Box are drawn in order, so the body goes first and the header
                    // and footer drawn after it sit on top of the scrolling content.
                    DiscoveryLandingBody(
                        state = state,
                        onEditClicked = onEditClicked,
                        onTermsAndConditionsClicked = showSheet
                    )
                    DiscoveryLandingHeader(onBackClicked = onBackClicked)
                    // Aligned to the bottom of the full-size Box, the footer stays fixed while the
                    // body scrolls underneath it.
                    DiscoveryLandingFooter(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        onDiscoverDestinationsClicked = onDiscoverDestinationsClicked
                    )
                }

                if (state.loading) Loading()
                state.error?.let { error -> ErrorDialog(error = error, onDismissError) }
            }
        )
    }
}

/**
 * Places a back arrow image at the top-left with 20dp and 24dp insets; the image itself is the
 * click target and has no content description.
 */
@Composable
private fun DiscoveryLandingHeader(
    modifier: Modifier = Modifier,
    onBackClicked: () -> Unit,
) {
    Box(modifier.fillMaxWidth()) {
        Image(
            painter = painterResource(R.drawable.ic_back_circle),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 20.dp, top = 24.dp)
                .clickable(onClick = onBackClicked)
        )
    }
}

/**
 * Builds the scrollable content: hero image, the voucher banner with its edit action, then title,
 * HTML description, both periods and the terms link.
 */
@Composable
private fun DiscoveryLandingBody(
    state: DiscoveryDetailState,
    modifier: Modifier = Modifier,
    onEditClicked: () -> Unit,
    onTermsAndConditionsClicked: () -> Unit,
) {
    val scrollState: ScrollState = rememberScrollState()

    // The bottom padding comes after verticalScroll, so it is part of the scrolled content and
    // adds 60dp of space below the terms row, where the overlaid footer sits.
    Column(
        modifier
            .fillMaxWidth()
            .background(RadissonHotelTheme.colors.white)
            .verticalScroll(scrollState)
            .padding(bottom = 60.dp)
    ) {
        Column(Modifier.fillMaxWidth()) {
            // The image fills the width at a fixed 185dp height and is cropped to that box; the
            // placeholder drawable is shown while the request is pending.
            AsyncImage(
                state.image,
                state.imageDescription,
                Modifier
                    .fillMaxWidth()
                    .height(185.dp),
                placeholder = painterResource(R.drawable.place_holder_error),
                contentScale = ContentScale.Crop,
            )
            // Banner strip on the loyalty foreground colour that holds the voucher text on the
            // left and the edit action on the right.
            Row(
                Modifier
                    .fillMaxWidth()
                    .background(RadissonHotelTheme.colors.loyaltyForeground)
                    .padding(horizontal = 20.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The label is formatted with the voucher code and the code is passed again as the
                // target with a bold span; weight 1f gives the text all width the edit action
                // leaves, pushing it to the end.
                Text(
                    text = annotatedLabel(
                        R.string.ppMyAccountPromocodesDetailPromocode.label(state.voucherCode),
                        state.voucherCode,
                        SpanStyle(fontWeight = FontWeight.Bold)
                    ),
                    modifier = Modifier.weight(1f),
                    style = RadissonHotelTheme.typography.body4.white,
                )
                // The whole label-plus-arrow row is the edit click target, tagged EditButton
                // through testId.
                Row(
                    modifier = Modifier
                        .clickable(onClick = onEditClicked)
                        .testId("EditButton"),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Label(
                        R.string.ppMyAccountPromocodesDetailEdit,
                        style = RadissonHotelTheme.typography.body4.bold.white,
                        uppercase = true,
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_right_with_line),
                        contentDescription = null,
                        tint = RadissonHotelTheme.colors.white,
                    )
                }
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 36.dp),
        ) {
            Text(
                text = state.title,
                style = RadissonHotelTheme.typography.h6.bold,
            )
            Spacer(Modifier.height(12.dp))
            // The description is passed as HTML to HtmlText rather than shown as plain text.
            HtmlText(
                html = state.description,
                style = RadissonHotelTheme.typography.body1,
            )
            Spacer(Modifier.height(24.dp))
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_date),
                    contentDescription = null,
                )
                // The row's text style is bold while the target span given for the period is
                // Normal weight, so the surrounding label and the period text get different
                // weights.
                Text(
                    text = annotatedLabel(
                        R.string.ppMyAccountPromocodesDetailBookingPeriod.label(state.bookingPeriod),
                        state.bookingPeriod,
                        targetStyle = SpanStyle(fontWeight = FontWeight.Normal)
                    ),
                    style = RadissonHotelTheme.typography.body1.bold,
                )
            }
            Spacer(Modifier.height(16.dp))
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_bed_voucher),
                    contentDescription = null,
                )
                Text(
                    text = annotatedLabel(
                        R.string.ppMyAccountPromocodesDetailStayPeriod.label(state.stayPeriod),
                        state.stayPeriod,
                        targetStyle = SpanStyle(fontWeight = FontWeight.Normal)
                    ),
                    style = RadissonHotelTheme.typography.body1.bold,
                )
            }
            Spacer(Modifier.height(36.dp))
            // The full-width row is clickable and calls the sheet's show callback, tagged
            // TermsAndConditionsButton.
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onTermsAndConditionsClicked)
                    .testId("TermsAndConditionsButton"),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_exclamation),
                    contentDescription = null,
                    tint = RadissonHotelTheme.colors.black,
                )
                Label(
                    R.string.ppMyAccountPromocodesDetailTermsAndConditions,
                    style = RadissonHotelTheme.typography.body2.bold,
                )
            }
        }
    }
}

/**
 * Bottom bar with a short fade above a full-width button that reports taps through
 * onDiscoverDestinationsClicked.
 */
@Composable
private fun DiscoveryLandingFooter(
    modifier: Modifier = Modifier,
    onDiscoverDestinationsClicked: () -> Unit,
) {
    Column(
        modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A 50dp strip fading from transparent to black at 5% alpha, giving the body a soft edge
        // where it slides under the button.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            Color(red = 0f, green = 0f, blue = 0f, alpha = 0.05f),
                        )
                    )
                )
        )
        // Background is set before padding, so the white fill also covers the 16dp vertical and
        // 22dp horizontal padding around the button.
        RoundedActionButton(
            text = R.string.ppMyAccountPromocodesDetailDestinations.label(),
            modifier = Modifier
                .fillMaxWidth()
                .background(RadissonHotelTheme.colors.white)
                .padding(horizontal = 22.dp, vertical = 16.dp)
                .testId("DiscoverDestinationsButton"),
            textStyle = RadissonHotelTheme.typography.body1.bold.white,
            onClick = onDiscoverDestinationsClicked,
        )
    }
}

/**
 * Feeds a fixed sample state with loading false and no error, so the preview shows the full
 * content path without the spinner or dialog.
 */
@ExperimentalMaterialApi
@Preview(name = "DiscoveryLandingComponents")
@Composable
private fun DiscoveryLandingComponentsPreview() {
    DiscoveryDetailComponents(
        state = DiscoveryDetailState(
            voucherCode = "ABCDEF123",
            title = "Enjoy a free night stay",
            description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. " +
                    "Ut enim ad minim veniam.",
            image = "",
            imageDescription = "Image",
            bookingPeriod = "3 Mar 2022 - 23 Mar 2022",
            stayPeriod = "23 Mar 2022 - 30 May 2022",
        ),
        onBackClicked = {},
        onEditClicked = {},
        onDiscoverDestinationsClicked = {},
        onDismissError = {},
    )
}
