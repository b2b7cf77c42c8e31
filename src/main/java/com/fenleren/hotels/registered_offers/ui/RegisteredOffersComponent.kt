/*
 * Renders the registered offers screen from a view model's state flow and sends every user action
 * back as a RegisteredOffersViewModel.Event through one open callback. The public entry reads the
 * current state and passes it to a stateless overload. That overload draws a collapsing-toolbar
 * scaffold with a description banner, then one card per registered offer or, when the list is
 * empty, a fallback card built from noRegisteredOffers. A loading overlay and an error dialog are
 * drawn on top, independent of the list. Each offer card stacks an image, with an optional
 * discount tag, above a description block that holds the expiry, the links and the booking button.
 */
package com.fenleren.hotels.registered_offers.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.fenleren.hotels.R
import com.fenleren.hotels.bookings_new.myBookings.main.ui.NoContentCard
import com.fenleren.hotels.bookings_new.ui.NoContentHeader
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.common.composables.HtmlText
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.compose.asComposeColor
import com.fenleren.hotels.compose.components.CollapsingToolbarScaffoldTitle
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.components.RoundedActionButton
import com.fenleren.hotels.compose.getContrastingColor
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.color_light_gray_two
import com.fenleren.hotels.compose.theme.getBold
import com.fenleren.hotels.compose.theme.getGunmetal
import com.fenleren.hotels.compose.theme.getRustyRed
import com.fenleren.hotels.compose.theme.getWhite
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.registered_offers.domain.NoRegisteredOffers
import com.fenleren.hotels.registered_offers.domain.RegisteredOffer

/**
 * Screen entry point: every new state the view model emits recomposes the whole screen, and
 * viewModel::open is passed down as the single event sink.
 */
@Composable
fun RegisteredOffersComponent(viewModel: RegisteredOffersViewModel) {
    // collectAsState subscribes for as long as this call stays in composition, and reading .value
    // below is what ties recomposition to each emission.
    val state = viewModel.state.collectAsState()
    RegisteredOffersComponent(state.value, viewModel::open)
}

/**
 * Stateless overload that draws only from its arguments, so the layout can change without touching
 * how state is collected.
 */
@Composable
private fun RegisteredOffersComponent(
    state: RegisteredOffersState,
    open: (RegisteredOffersViewModel.Event) -> Unit,
) {
    // Remembered so the scroll position survives recomposition when the state changes.
    val scrollState = rememberScrollState()
    // The remember(open) wrappers keep one lambda instance while open is unchanged, so the toolbar
    // does not see a new callback on every recomposition.
    CollapsingToolbarScaffoldTitle(
        label = R.string.paRegisteredOffers,
        navigationResId = R.drawable.ic_back_circle,
        onClickNavigation = remember(open) { { open(RegisteredOffersViewModel.Event.Back) } },
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .background(RadissonHotelTheme.colors.white)
        ) {
            // Light-gray banner holding the HTML description, with its own horizontal and bottom
            // padding.
            Box(Modifier.fillMaxWidth().background(color_light_gray_two)) {
                HtmlText(
                    html = label(R.string.paRegisteredOffersDescription),
                    style = getGunmetal(RadissonHotelTheme.typography.subtitle1),
                    modifier = Modifier.padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    )
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
            // White content area below the banner. The 36dp vertical and 20dp horizontal padding
            // frame both the card list and the fallback card.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(RadissonHotelTheme.colors.white)
                    .padding(vertical = 36.dp, horizontal = 20.dp)
            ) {
                // A non-empty list always wins and noRegisteredOffers is ignored. If the list is
                // empty and noRegisteredOffers is null, for example before anything has loaded,
                // this area stays blank.
                if (state.registeredOffers.isNotEmpty()) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // Cards sit in a plain Column rather than a lazy list, so all of them are
                        // composed at once, which the outer verticalScroll requires.
                        state.registeredOffers.forEach { registeredOffer ->
                            RegisteredOfferCard(
                                offer = registeredOffer,
                                open = open
                            )
                        }
                    }
                } else if (state.noRegisteredOffers != null) {
                    NoRegisteredOffers(offers = state.noRegisteredOffers, open = open)
                }
            }
        }
    }
    // Drawn after the scaffold, so the loader overlays the content rather than replacing it.
    if (state.loading) {
        Loading()
    }
    // Dismissing the error sends Back, the same event as the toolbar arrow, so an error closes the
    // screen instead of leaving it open.
    state.error?.let { error ->
        ErrorDialog(
            error = error,
            onDismissRequested = remember(open) {
                { open(RegisteredOffersViewModel.Event.Back) }
            }
        )
    }
}

/**
 * The clip rounds all four corners, which also trims the image's top corners. The border rounds
 * only the bottom corners, so the outline joins the image edge cleanly.
 */
@Composable
private fun RegisteredOfferCard(
    modifier: Modifier = Modifier,
    offer: RegisteredOffer,
    open: (RegisteredOffersViewModel.Event) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(8.dp))
            .background(
                color = RadissonHotelTheme.colors.white,
                shape = RoundedCornerShape(8.dp)
            )
    ) {
        ImageDiscount(
            image = offer.image,
            discount = offer.discount
        )
        CardDescription(
            offer = offer,
            open = open,
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = RadissonHotelTheme.colors.gray_divider_lighter,
                    shape = RoundedCornerShape(
                        bottomEnd = 8.dp,
                        bottomStart = 8.dp
                    )
                )
                .padding(24.dp)
        )
    }
}

/**
 * Fixed 144dp banner. ContentScale.Crop fills it fully and cuts whatever overflows instead of
 * letterboxing.
 */
@Composable
private fun ImageDiscount(
    modifier: Modifier = Modifier,
    image: ExternalImage,
    discount: String?
) {
    Box(modifier = modifier
        .fillMaxWidth()
        .height(144.dp)) {
        AsyncImage(
            model = image.url,
            contentDescription = image.displayText,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // The discount tag appears only when a discount is present. It sits at the Box's default
        // top-start position, inset by 24dp.
        if (discount != null) {
            Tag(
                text = discount,
                modifier = Modifier.padding(24.dp)
            )
        }
    }
}

/**
 * Text block of a card. All of its actions pass the card's offer inside the event so the view
 * model knows which offer was tapped.
 */
@Composable
private fun CardDescription(
    modifier: Modifier = Modifier,
    offer: RegisteredOffer,
    open: (RegisteredOffersViewModel.Event) -> Unit
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = offer.title,
            style = getBold(RadissonHotelTheme.typography.body2)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Expiry row. The optional badge is vertically centred against the expiry text.
        Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically) {
            // The expiration date is spread in as the single format argument of the paExpire
            // label.
            Label(
                label = R.string.paExpire,
                style = RadissonHotelTheme.typography.body3,
                args = *arrayOf(offer.expirationDate)
            )
            // The "expires soon" badge and its 8dp gap appear only when the flag is set, so a
            // non-expiring offer shows the date alone.
            if (offer.expiresSoon) {
                Spacer(modifier = Modifier.width(8.dp))
                Label(
                    label = R.string.appRewardsExpiresSoon,
                    modifier = Modifier
                        .background(
                            RadissonHotelTheme.colors.expiresSoonBackground,
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    style = getBold(RadissonHotelTheme.typography.body4)
                )
            }
        }
        // The description is optional. When present it is cut to a single line with an ellipsis,
        // so every card keeps the same height whatever the HTML length.
        offer.description?.let { description ->
            Spacer(modifier = Modifier.height(8.dp))
            HtmlText(
                html = description,
                style = RadissonHotelTheme.typography.body4,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // A clickable text link that sends SeeOffer carrying the whole offer, separate from the
        // BookNow button below.
        Label(
            label = R.string.paSeeRegisteredOffer,
            style = getRustyRed(getBold(RadissonHotelTheme.typography.body4)),
            modifier = Modifier.clickable { open(RegisteredOffersViewModel.Event.SeeOffer(offer)) }
        )
        Spacer(modifier = Modifier.height(24.dp))
        RoundedActionButton(
            text = label(R.string.paBookNow),
            modifier = Modifier.fillMaxWidth()
        ) {
            // BookNow also carries the full offer rather than an id.
            open(RegisteredOffersViewModel.Event.BookNow(offer))
        }
    }
}

/**
 * A pill-shaped label whose white bold text and highlight colour are defaults that callers can
 * override.
 */
@Composable
private fun Tag(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = getWhite(getBold(RadissonHotelTheme.typography.body5)),
    color: Color = RadissonHotelTheme.colors.offersHighlight
) {
    // The modifier order matters. The clip comes before the background so the fill is rounded, and
    // the padding comes after it so the coloured pill includes the 10dp by 4dp inset.
    Text(
        text = text,
        style = style,
        modifier = modifier
            .clip(RoundedCornerShape(20.dp))
            .background(color = color)
            .padding(
                horizontal = 10.dp,
                vertical = 4.dp
            )
    )
}

/**
 * Empty-state block: a header saying there are no registered offers, then a promotional card whose
 * content comes from offers.
 */
@Composable
private fun NoRegisteredOffers(
    modifier: Modifier = Modifier,
    offers: NoRegisteredOffers,
    open: (RegisteredOffersViewModel.Event) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        NoContentHeader(
            text = label(R.string.appRewardsNoRegisteredOffers),
            iconRes = R.drawable.ic_registered_offers_circle,
            borderColor = RadissonHotelTheme.colors.gray_divider_lighter
        )
        // Falls back to the theme color when the offer has no usable background color
        val color = offers.backgroundColor
            ?.asComposeColor() ?: RadissonHotelTheme.colors.loyaltyBackgroundDark
        // The text colour is derived from the final background, including the theme fallback, so
        // the text stays readable whichever colour is used.
        NoContentCard(
            backgroundColor = color,
            textColor = getContrastingColor(color),
            image = offers.image,
            title = offers.title,
            description = offers.description,
            buttonTextRes = R.string.appOfSeeOffers,
            onClick = remember(open) { { open(RegisteredOffersViewModel.Event.SeeOffers) } }
        )
    }
}
