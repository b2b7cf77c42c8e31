/*
 * Shows the cities of one country for a multi-hotel offer as a Compose screen. The first overload
 * gets a view model from Koin, keyed by id and countryCode, and collects its view state. It passes
 * that state and the view model's actions to the second overload, which holds no state of its own.
 * That overload draws a toolbar, a centred map button, the list of city cards, a loading indicator
 * and an error dialog. Every user action goes back out as a callback, so screen changes come only
 * through a new view state.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FabPosition
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.compose.common.RadissonToolbar
import com.fenleren.hotels.compose.components.IconRoundedActionButton
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.theme.color_light_gray_two
import com.fenleren.hotels.destinations.ui.composables.DestinationsCityCard
import com.fenleren.hotels.destinations.ui.model.DestinationPriceCityModel
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.offers.newOffers.multihotel.view.models.MultiHotelDestinationsCitiesViewState
import com.fenleren.hotels.offers.newOffers.multihotel.view.viewmodels.OffersMultiHotelDestinationsCitiesViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The default model is resolved with id and countryCode as Koin parameters, and a caller can pass
 * a model explicitly to skip that lookup.
 */
@Composable
fun OffersMultiHotelDestinationsCitiesComponent(
    id: Int, countryCode: String,
    model: OffersMultiHotelDestinationsCitiesViewModel = koinViewModel { parametersOf(id, countryCode) }
) {

    // collectAsState turns the view model's stream into Compose state, and reading .value below
    // makes this composable recompose on each new emission.
    val destinationsCitiesViewState = model.viewState.collectAsState()
    OffersMultiHotelDestinationsCitiesComponent(
        viewState = destinationsCitiesViewState.value,
        onDestinationClicked = model::openHotelsList,
        onBackClicked = model::goBack,
        onDismissError = model::onDismissError,
        onGoToMultiOfferMap = model::openMap,
    )
}

@Composable
fun OffersMultiHotelDestinationsCitiesComponent(
    viewState: MultiHotelDestinationsCitiesViewState,
    onDestinationClicked: (DestinationPriceCityModel) -> Unit,
    onBackClicked: () -> Unit,
    onDismissError: () -> Unit,
    onGoToMultiOfferMap: () -> Unit,
) {
    // The toolbar title comes from the country in the view state, and the back arrow and the
    // centred map button each call their callback with no arguments.
    Scaffold(
        topBar = {
            RadissonToolbar(
                titleText = viewState.country,
                onBackPressed = { onBackClicked() }
            )
        },
        floatingActionButton = {
            IconRoundedActionButton(
                stringResource(id = R.string.appSrMap), R.drawable.ic_marker,
                modifier = Modifier.padding(bottom = 20.dp),
            ) {
                onGoToMultiOfferMap.invoke()
            }

        },
        floatingActionButtonPosition = FabPosition.Center,
        backgroundColor = color_light_gray_two
    ) { contentPadding ->

        LazyColumn(
            contentPadding = PaddingValues(20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {

            // No key is given, so the list tracks items by position, and a reordered list
            // recomposes its cards by index.
            items(
                items = viewState.destinations,
            ) {

                // Every card can be tapped, but the callback fires only for an available city, so
                // a tap on an unavailable one does nothing.
                DestinationsCityCard(
                    it,
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .clickable { if(it.isAvailable) onDestinationClicked(it) },
                )

            }
        }

        // Loading is drawn after the list in the same content area, so it sits on top while the
        // list stays underneath.
        if (viewState.loading) {
            Loading()
        }

        // Any non-null error shows the same generic label and not the error itself, and the dialog
        // stays until the view state's error becomes null again.
        if (viewState.error != null) {
            ErrorDialog(label(R.string.errBmGenericError), onDismissError)
        }
    }
}


/**
 * Preview data with three cities, the last one with a null price, shows how a card looks without a
 * price.
 */
@Preview
@Composable
fun OffersMultiHotelDestinationsCitiesComponentPreview() {
    OffersMultiHotelDestinationsCitiesComponent(
        viewState =
        MultiHotelDestinationsCitiesViewState(
            false, "Italy",
            listOf(
                DestinationPriceCityModel(
                    "", ExternalImage("https://media.sample-hotels.example/image/sample-hotel/pool/sample-image.jpg")
                    , "Rome", 24, Price(120.0f, "EUR")
                ),
                DestinationPriceCityModel(
                    "", ExternalImage("https://media.sample-hotels.example/image/sample-hotel/pool/sample-image.jpg")
                    , "Venice", 21, Price(120.0f, "EUR")
                ),

                DestinationPriceCityModel(
                    "", ExternalImage("https://media.sample-hotels.example/image/sample-hotel/pool/sample-image.jpg")
                    , "Milano", 28, null
                )
            ),
            null
        ),
        onDestinationClicked = {},
        onBackClicked = {},
        onDismissError = {},
        onGoToMultiOfferMap = {}
    )
}
