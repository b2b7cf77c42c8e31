/*
 * Shows the hotels of one city within a multi-hotel offer under a collapsing image header, with
 * loading, error and map-button overlays. The parameterless entry gets a Koin view model keyed by
 * offer id and city code, collects its view state, and hands its actions to the stateless overload
 * as callbacks. The stateless overload renders the header through
 * MultiHotelDestinationHotelsToolbar and the hotel list through MultiHotelCityDestinationsContent,
 * passing the item callbacks down to each hotel item. The toolbar fades the image out and a white
 * bar in as it collapses, and it animates the title colour when progress crosses 0.1. A preview
 * builds sample state with three hotels.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.components

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.compose.collapsing_toolbar.CollapsingToolbarScaffold
import com.fenleren.hotels.compose.collapsing_toolbar.CollapsingToolbarScaffoldState
import com.fenleren.hotels.compose.collapsing_toolbar.CollapsingToolbarScope
import com.fenleren.hotels.compose.collapsing_toolbar.SnapConfig
import com.fenleren.hotels.compose.collapsing_toolbar.rememberCollapsingToolbarScaffoldState
import com.fenleren.hotels.compose.components.IconRoundedActionButton
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.destinations.ui.model.DestinationsHotelModel
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.offers.newOffers.multihotel.view.models.MultiHotelDestinationsHotelsHotelsHeader
import com.fenleren.hotels.offers.newOffers.multihotel.view.models.MultiHotelDestinationsHotelsViewState
import com.fenleren.hotels.offers.newOffers.multihotel.view.viewmodels.OffersMultiHotelDestinationsHotelsViewModel
import com.jakewharton.threetenabp.AndroidThreeTen
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * An empty row slot: invoking it adds nothing to the row.
 */
internal val rowContent: @Composable RowScope.() -> Unit = { }

@Composable
fun OffersMultiHotelDestinationsHotelsComponent(
    id: Int,
    cityCode: String,
    model: OffersMultiHotelDestinationsHotelsViewModel = koinViewModel {
        // The Koin parameters are passed in the order id, then cityCode.
        parametersOf(id, cityCode)
    }
) {
    val viewState = model.viewState.collectAsState().value
    // The method references are positional. In order, they map to image click, see hotel, select
    // dates, back, dismiss error and open map, so reordering either list would misroute the
    // actions.
    OffersMultiHotelDestinationsHotelsComponent(
        viewState,
        model::openHotelGallery,
        model::openHotelDetails,
        model::openDatesCalendar,
        model::goBack,
        model::onDismissError,
        model::openMap
    )
}

@Composable
fun OffersMultiHotelDestinationsHotelsComponent(
    viewState: MultiHotelDestinationsHotelsViewState,
    onImageClicked: (String) -> Unit,
    onSeeHotelClicked: (String) -> Unit,
    onSelectDatesClicked: (DestinationsHotelModel) -> Unit,
    onBackPressed: () -> Unit,
    onDismissError: () -> Unit,
    onGoToMultiOfferMap: () -> Unit
) {
    // Children are stacked in declaration order, so the map button, declared last, is drawn above
    // the list and the loading indicator.
    Box(modifier = Modifier.fillMaxSize()) {
        val state = rememberCollapsingToolbarScaffoldState()
        CollapsingToolbarScaffold(
            state = state,
            snapConfig = SnapConfig(),
            toolbar = {
                MultiHotelDestinationHotelsToolbar(viewState.header.city, viewState.header.image, state, onBackPressed)
            }
        ) {
            MultiHotelCityDestinationsContent(
                viewState.hotels,
                onImageClicked = onImageClicked,
                onSeeHotelClicked = onSeeHotelClicked,
                onSelectDatesClicked = onSelectDatesClicked
            )
        }
        if (viewState.loading) {
            Loading()
        }
        // Any non-null error shows the same generic message, and dismissing the dialog goes to
        // onDismissError.
        viewState.error?.let {
            ErrorDialog(
                label(R.string.errBmGenericError),
                onDismissError
            )
        }
        IconRoundedActionButton(
            text = stringResource(R.string.appSrMap),
            icon = R.drawable.ic_marker,
            modifier = Modifier
                .align(alignment = Alignment.BottomCenter)
                .padding(bottom = 20.dp),
            onClick = onGoToMultiOfferMap
        )
    }
}

@Composable
private fun MultiHotelCityDestinationsContent(
    hotels: List<DestinationsHotelModel>,
    onImageClicked: (String) -> Unit,
    onSeeHotelClicked: (String) -> Unit,
    onSelectDatesClicked: (DestinationsHotelModel) -> Unit,
) {
    Box {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(RadissonHotelTheme.colors.white),
            contentPadding = PaddingValues(20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            // Items are given no key, so each item's identity follows its position in the list.
            items(hotels) { hotel ->
                DestinationsHotelItem(
                    hotel,
                    onImageClicked,
                    onSeeHotelClicked,
                    onSelectDatesClicked
                )
            }
        }
    }
}

/**
 * Shows a 120dp parallax image that fades with collapse progress, and a white bar that fades in as
 * it collapses. The back icon and the title are drawn above both.
 */
@Composable
private fun CollapsingToolbarScope.MultiHotelDestinationHotelsToolbar(
    title: String,
    image: ExternalImage?,
    state: CollapsingToolbarScaffoldState,
    onBackPressed: () -> Unit,
) {
    val whiteColor = RadissonHotelTheme.colors.white
    val blackColor = RadissonHotelTheme.colors.black
    // The title colour starts white over the expanded image; it is remembered so the animation
    // keeps its value across recompositions.
    val titleColor =
        remember { Animatable(whiteColor) }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(120.dp)
            .parallax(0.2f)
            .alpha(state.toolbarState.progress)
    ) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(image?.url ?: R.drawable.place_holder_error)
                .crossfade(true)
                .build(),
            contentDescription = image?.displayText,
            modifier = Modifier.fillMaxSize(),
            placeholder = painterResource(R.drawable.ic_place_holder),
            error = painterResource(R.drawable.place_holder_error),
            contentScale = ContentScale.Crop
        )
        // A gradient from 30% black to transparent darkens the top of the image behind the white
        // title and back icon.
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(RadissonHotelTheme.colors.black.copy(alpha = 0.3f), Color.Transparent)
                    )
                )
        )
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 2.dp)
    ) {
        // The bar's alpha is 1 - progress: invisible when expanded and fully white when collapsed,
        // giving the black title a background.
        TopAppBar(
            modifier = Modifier.alpha(1 - state.toolbarState.progress),
            content = {},
            backgroundColor = RadissonHotelTheme.colors.white,
        )
        // With SpaceBetween, the right-hand spacer (32dp wide plus 24dp of padding) balances the
        // back icon, so the title sits between them.
        Row (
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_back_circle),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .height(56.dp)
                    .clickable {
                        onBackPressed()
                    },
                tint = Color.Unspecified
            )
            Text(
                text = title,
                style = RadissonHotelTheme.typography.toolbar.bold.copy(color = titleColor.value),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                modifier = Modifier.padding(vertical = 16.dp)
            )
            Spacer(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .height(56.dp)
                    .width(32.dp)
            )
        }
    }

    // Switches the title color once the toolbar crosses the expansion threshold
    LaunchedEffect(key1 = (state.toolbarState.progress >= 0.1f)) {
        // The key is a Boolean, so the effect restarts only when progress crosses 0.1. For
        // example, going from 0.5 to 0.05 flips the key and animates to black over the white bar;
        // going back above 0.1 animates to white. A restart cancels any animation still running.
        titleColor.animateTo(
            targetValue = if (state.toolbarState.progress >= 0.1f) whiteColor else blackColor,
            animationSpec = SpringSpec(stiffness = 200f)
        )
    }
}

@Preview
@Composable
fun OffersMultiHotelDestinationHotelsComponentPreview() {
    // Initialises the ThreeTen backport with the preview context before the sample state is built.
    AndroidThreeTen.init(LocalContext.current)
    val multiHotelDestinationsHotelsHeader = MultiHotelDestinationsHotelsHotelsHeader(
        city = "Rome",
        image = ExternalImage("https://media.hotels.example/image/sample-hotel/pool/sample_3xl.jpg")
    )

    // The third hotel has a null price, so the preview also renders a hotel without a price.
    val hotels = listOf(
        DestinationsHotelModel(
            hotelCode = "1",
            offerImage = ExternalImage("https://media.hotels.example/image/sample-hotel/pool/sample_3xl.jpg"),
            destination = "Palazzo Esempio Rome, A Sample Collection Hotel",
            price = Price(
                amount = 120f,
                currency = "EUR"
            )
        ),
        DestinationsHotelModel(
            hotelCode = "2",
            offerImage = ExternalImage("https://media.hotels.example/image/sample-hotel/pool/sample_3xl.jpg"),
            destination = "Palazzo Esempio",
            price = Price(
                amount = 120f,
                currency = "EUR"
            )
        ),
        DestinationsHotelModel(
            hotelCode = "3",
            offerImage = ExternalImage("https://media.hotels.example/image/sample-hotel/pool/sample_3xl.jpg"),
            destination = "Palazzo Esempio Rome, A Sample Collection Hotel",
            price = null
        )
    )
    OffersMultiHotelDestinationsHotelsComponent(
        viewState = MultiHotelDestinationsHotelsViewState(
            loading = false,
            header = multiHotelDestinationsHotelsHeader,
            hotels = hotels,
            error = null
        ),
        onImageClicked = {},
        onSeeHotelClicked = {},
        onSelectDatesClicked = {},
        onBackPressed = {},
        onDismissError = {},
        onGoToMultiOfferMap = {}
    )
}
