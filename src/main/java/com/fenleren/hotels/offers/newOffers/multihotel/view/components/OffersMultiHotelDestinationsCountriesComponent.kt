/*
 * Renders a destination picker for multi-hotel offers: the user either taps a country card in a
 * two-column grid or types to filter a flat list of destinations. The first overload gets a view
 * model from Koin, parameterised with id, collects its view state and routes each user action to a
 * view-model method. The second overload depends only on its arguments and draws the search bar,
 * the grid or the filtered list, a loading indicator, an error dialog and a map button, all
 * stacked in one Box. The search term lives only in remembered local state, so it starts empty
 * again whenever the screen re-enters composition.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.compose.components.IconRoundedActionButton
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.components.SimpleSearchAppBar
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.color_light_gray_two
import com.fenleren.hotels.destinations.ui.composables.DestinationsCountryCard
import com.fenleren.hotels.destinations.ui.model.DestinationsCountrySoldOutModel
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.offers.newOffers.landing.view.destinationsComponents.OffersDestinationSearchList
import com.fenleren.hotels.offers.newOffers.multihotel.view.models.MultiHotelDestinationsCountriesViewState
import com.fenleren.hotels.offers.newOffers.multihotel.view.models.OffersMultiHotelDestinationsModel
import com.fenleren.hotels.offers.newOffers.multihotel.view.viewmodels.OffersMultiHotelDestinationsCountriesViewModel
import kotlinx.coroutines.delay
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Binds openDestination to both click callbacks, so the view model has to accept both a
 * destination model and a country model.
 */
@Composable
fun OffersMultiHotelDestinationsCountriesComponent(
  id: Int,
  model: OffersMultiHotelDestinationsCountriesViewModel = koinViewModel { parametersOf(id) }
) {
  // collectAsState turns the view-model flow into Compose state, so every new view state
  // recomposes the stateless overload below.
  OffersMultiHotelDestinationsCountriesComponent(
    viewState = model.viewState.collectAsState().value,
    onDestinationClicked = model::openDestination,
    onCountryCardClicked = model::openDestination,
    onBackPressed = model::goBack,
    onDismissError = model::onDismissError,
    onGoToMultiOfferMap = model::openMap,
  )
}

/**
 * Takes no view model, which lets the preview at the bottom drive it with a hand-built state and
 * no-op callbacks.
 */
@Composable
fun OffersMultiHotelDestinationsCountriesComponent(
  viewState: MultiHotelDestinationsCountriesViewState,
  onDestinationClicked: (OffersMultiHotelDestinationsModel) -> Unit,
  onCountryCardClicked: (DestinationsCountrySoldOutModel) -> Unit,
  onBackPressed: () -> Unit,
  onDismissError: () -> Unit,
  onGoToMultiOfferMap: () -> Unit,
) {
  Box(
    contentAlignment = Alignment.TopStart
  ) {
    // Read once here so the hide and show effects below act on the same controller; it can be
    // null, which is why both calls use ?.
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(
      modifier = Modifier.fillMaxSize()
    ) {
      // An empty term is what selects the country grid rather than the search list.
      var searchTerm by remember { mutableStateOf("") }

      SimpleSearchAppBar(
        text = searchTerm,
        onTextChange = { searchTerm = it },
        onCloseButtonClicked = onBackPressed,
        autofocus = true,
        hint = label(com.fenleren.hotels.R.string.appOfSearchCityCountry)
      )

      if (searchTerm.isEmpty()) {
        // SideEffect runs after every recomposition that has an empty term, so clearing the text
        // hides the keyboard again. It also runs on the first composition, just before the delayed
        // show below.
        SideEffect {
          keyboardController?.hide()
        }
        DestinationsCountriesComponent(
          offersDestinations = viewState.countries,
          onCountryCardClicked = onCountryCardClicked
        )
      } else {
        // Recomputed on every recomposition with ignoreCase set to true, so "par" matches a
        // searchableName of "Paris". Matching uses searchableName, while rows display displayName.
        val searchResult = viewState.destinations.filter {
          it.searchableName.contains(searchTerm, true)
        }
        MultiHotelOfferDestinationSearchList(
          list = searchResult,
          onDestinationClicked = onDestinationClicked,
          modifier = Modifier.fillMaxSize()
        )
      }
    }

    // Placed after the Column inside the Box, so the loading indicator draws on top of the grid or
    // list.
    if (viewState.loading) {
      Loading()
    } else {
      // Bring the keyboard up shortly after loading has finished
      LaunchedEffect(Unit) {
        // The key is Unit, so the effect starts each time this else branch enters composition; a
        // loading true-to-false change raises the keyboard again. If loading turns true within the
        // 200 ms, the coroutine is cancelled before show runs.
        delay(200)
        keyboardController?.show()
      }
    }

    // The dialog ignores the throwable and shows one generic message, staying up as long as
    // viewState.error is non-null.
    viewState.error?.let { throwable ->
      ErrorDialog(
        message = label(com.fenleren.hotels.R.string.errBmGenericError),
        onDismissRequested = onDismissError
      )
    }

    // Drawn last, so the map button sits above the list and the loader, centred at the bottom and
    // raised 20 dp.
    IconRoundedActionButton(
      text = stringResource(id = com.fenleren.hotels.R.string.appSrMap),
      icon = com.fenleren.hotels.R.drawable.ic_marker,
      modifier = Modifier
        .align(alignment = Alignment.BottomCenter)
        .padding(bottom = 20.dp),
      onClick = onGoToMultiOfferMap,
    )
  }
}

/**
 * Each row is clickable across its full width and sends its item back through
 * onDestinationClicked.
 */
@Composable
private fun MultiHotelOfferDestinationSearchList(
  list: List<OffersMultiHotelDestinationsModel>,
  onDestinationClicked: (OffersMultiHotelDestinationsModel) -> Unit,
  modifier: Modifier,
) {
  OffersDestinationSearchList(
    destinations = list,
    modifier = modifier
  ) { item ->
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .clickable { onDestinationClicked.invoke(item) }
        .padding(vertical = 14.dp),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // weight(1f, false) lets a long name shrink and ellipsize to keep room for the sold-out
      // label, without stretching a short name across the row.
      Text(
        text = item.displayName,
        modifier = Modifier.weight(1f, false),
        overflow = TextOverflow.Ellipsis,
        style = RadissonHotelTheme.typography.body1,
        softWrap = false,
        maxLines = 1
      )
      // The sold-out label is dimmed to 60 % alpha and kept to one line.
      if (item.soldOut) {
        Text(
          text = label(com.fenleren.hotels.R.string.offMapSoldOut),
          modifier = Modifier.alpha(0.6f),
          style = RadissonHotelTheme.typography.body1.copy(color = RadissonHotelTheme.colors.text_input),
          maxLines = 1,
          softWrap = false,
        )
      }
    }
  }
}

@Composable
private fun DestinationsCountriesComponent(
  offersDestinations: List<DestinationsCountrySoldOutModel>,
  onCountryCardClicked: (DestinationsCountrySoldOutModel) -> Unit,
) {
  // Two fixed columns, with 20 dp of padding around the grid and between cards in both directions.
  LazyVerticalGrid(
    columns = GridCells.Fixed(2),
    modifier = Modifier
      .fillMaxSize()
      .background(color = color_light_gray_two),
    contentPadding = PaddingValues(20.dp),
    verticalArrangement = Arrangement.spacedBy(20.dp),
    horizontalArrangement = Arrangement.spacedBy(20.dp)
  ) {
    // No key is given, so cells are tracked by position; each click lambda captures its own
    // country.
    items(offersDestinations) { country ->
      DestinationsCountryCard(
        model = country,
        modifier = Modifier.clickable {
          onCountryCardClicked.invoke(country)
        }
      )
    }
  }
}

@Preview(showBackground = true, backgroundColor = 0xFFF0F0F0)
@Composable
private fun OffersMultiHotelDestinationsCountriesComponentPreview() {
  // Empty destinations, three countries and loading false, so the preview shows the country grid
  // with no loader; two of the cards are sold out.
  OffersMultiHotelDestinationsCountriesComponent(
    viewState = MultiHotelDestinationsCountriesViewState(
      destinations = emptyList(),
      countries = listOf(
        DestinationsCountrySoldOutModel(
          code = "AU",
          title = "Austria",
          image = ExternalImage("https://media.images.example/image/sample-property/pool/sample_3xl.jpg"),
          soldOut = true
        ),
        DestinationsCountrySoldOutModel(
          code = "BE",
          title = "Belgium",
          image = ExternalImage("https://media.images.example/image/sample-property/pool/sample_3xl.jpg"),
          soldOut = true
        ),
        DestinationsCountrySoldOutModel(
          code = "EST",
          title = "Estonia",
          image = ExternalImage("https://media.images.example/image/sample-property/pool/sample_3xl.jpg"),
          soldOut = false
        ),
      ),
      loading = false,
      error = null
    ),
    onDestinationClicked = {},
    onCountryCardClicked = {},
    onBackPressed = {},
    onDismissError = {},
    onGoToMultiOfferMap = {},
  )
}

@Preview
@Composable
fun DestinationsCountryCardPreview() {
  // Shows a single card that is not sold out, outside the grid.
  DestinationsCountryCard(
    model = DestinationsCountrySoldOutModel(
      code = "AU",
      title = "Austria",
      image = ExternalImage("https://media.images.example/image/sample-property/pool/sample_3xl.jpg"),
      soldOut = false
    )
  )
}
