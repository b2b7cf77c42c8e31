/*
 * Builds a search screen for picking a city from cities grouped under their countries. The first
 * overload gets a view model from Koin, built with the given origin, collects its view state, and
 * wires city selection and back navigation to it. The second overload keeps the typed query in
 * local state and derives the displayed list from it on every recomposition. An empty query shows
 * the full grouped list; any other text keeps only the cities whose searchable name contains it,
 * or shows a no-results panel. The soft keyboard is hidden while the query is empty and while the
 * list is scrolling.
 */
package com.fenleren.hotels.discovery.search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.components.SimpleSearchAppBar
import com.fenleren.hotels.compose.components.Spacer
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryPlace
import com.fenleren.hotels.discovery.search.domain.DiscoverySearchOrigin
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Both list callbacks are bound to selectCity, so tapping a city behaves the same whether the full
 * or the filtered list is showing.
 */
@Composable
fun DiscoverySearchComponent(
    origin: DiscoverySearchOrigin,
    model: DiscoverySearchViewModel = koinViewModel { parametersOf(origin) },
) {
    val viewState by model.viewState.collectAsState()

    DiscoverySearchComponent(
        viewState = viewState,
        onDestination = model::selectCity,
        onDestinationSelected = model::selectCity,
        onBackPressed = model::goBack,
    )
}

@Composable
fun DiscoverySearchComponent(
    viewState: DiscoverySearchViewState,
    onDestination: (destination: DiscoveryPlace, country: DiscoveryPlace) -> Unit,
    onDestinationSelected: (destination: DiscoveryPlace, country: DiscoveryPlace) -> Unit,
    onBackPressed: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(RadissonHotelTheme.colors.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The query lives in remember, so it survives recomposition but resets to empty whenever
        // this column leaves composition.
        var value: String by remember { mutableStateOf("") }

        val keyboardController = LocalSoftwareKeyboardController.current

        // Each keystroke reported through onInputTitle replaces value, which recomposes the column
        // and recomputes the filtered list below.
        SimpleSearchAppBar(
            title = value,
            newTitle = label(R.string.appPromoSearchTitle),
            onInputTitle = { value = it },
            onBackPressed = onBackPressed,
        )

        Divider()

        // The hide call runs during composition whenever the query is empty, including the first
        // composition, so clearing the field also dismisses the keyboard.
        if (value.isEmpty()) {
            keyboardController?.hide()

            DiscoveryDestinationsList(
                list = viewState.countriesWithCities,
                onDestinationSelected = onDestination,
            )
        } else {
            // Countries are never removed, only their city lists are narrowed. For example, a
            // query of "en" keeps a city whose searchableName is "Vienna" or "VIENNA", because
            // ignoreCase is set. A country with no matching city stays in the list with an empty
            // cities list.
            val filteredList =
                viewState.countriesWithCities.map { country ->
                    country.copy(
                        cities = country.cities
                            .filter {
                                it.searchableName.contains(value, ignoreCase = true)
                            },
                    )
                }

            DiscoveryDestinationsSearchList(
                list = filteredList,
                onDestinationSelected = onDestinationSelected,
            )
        }
    }
}

@Composable
private fun DiscoveryDestinationsList(
    list: List<DiscoverySearchModel>,
    onDestinationSelected: (destination: DiscoveryPlace, country: DiscoveryPlace) -> Unit,
    modifier: Modifier = Modifier,
) {
    val listState = rememberLazyListState()

    // derivedStateOf turns the scroll flag into a state, so this composable recomposes only when
    // scrolling starts or stops, not on every scrolled frame.
    val isScrolling: State<Boolean> = remember {
        derivedStateOf {
            listState.isScrollInProgress
        }
    }

    // When a scroll is in progress, the keyboard is hidden so the list can use the full screen
    // while the user browses.
    if (isScrolling.value) {
        val keyboardController = LocalSoftwareKeyboardController.current

        keyboardController?.hide()
    }

    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = listState,
    ) {
        // Each country adds one header item followed by its city items. The header item is still
        // emitted when hasCities() is false but draws nothing, so a country emptied by the filter
        // takes up no visible space.
        list.forEach { discoverySearch ->
            item {
                if (discoverySearch.hasCities()) {
                    DestinationHeader(place = discoverySearch.country)
                }
            }

            itemsIndexed(discoverySearch.cities) { index, destination ->
                DestinationItem(
                    place = destination.city,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The group's country is passed, not the destination's own country
                            // field, so the callback gets the country the city is listed under.
                            onDestinationSelected(
                                destination.city,
                                discoverySearch.country,
                            )
                        },
                )

                // A divider is drawn only between cities of the same country, so none appears
                // after a country's last city, right before the next header.
                if (index < discoverySearch.cities.lastIndex) {
                    Divider()
                }
            }
        }
    }
}

/**
 * Header row for one country, full width, on the destinations background colour with bold body
 * text.
 */
@Composable
private fun DestinationHeader(place: DiscoveryPlace) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(RadissonHotelTheme.colors.offerDestinationsBackground),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = place.name,
            modifier = Modifier.padding(
                horizontal = 20.dp,
                vertical = 12.dp,
            ),
            style = RadissonHotelTheme.typography.body2.bold,
        )
    }
}

@Composable
private fun DestinationItem(place: DiscoveryPlace, modifier: Modifier = Modifier) {
    // The caller's modifier is applied to the Text, not the Box. When the list passes fillMaxWidth
    // and clickable, the tap area covers the whole padded row.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = place.name,
            modifier = modifier.padding(
                horizontal = 20.dp,
                vertical = 12.dp,
            ),
            style = RadissonHotelTheme.typography.body2,
        )
    }
}

/**
 * Chooses between the no-results panel and the grouped list, based on whether any city is left
 * after filtering.
 */
@Composable
private fun DiscoveryDestinationsSearchList(
    list: List<DiscoverySearchModel>,
    onDestinationSelected: (destination: DiscoveryPlace, country: DiscoveryPlace) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Flattening all cities means the panel appears only when no country has a single match; an
    // empty countriesWithCities also leads here.
    val isEmpty = list.flatMap { it.cities }.isEmpty()

    if (isEmpty) {
        DiscoveryDestinationsNoResults(
            modifier = modifier
                .fillMaxWidth()
                .padding(top = 36.dp)
                .padding(horizontal = 20.dp),
        )
    } else {
        DiscoveryDestinationsList(
            list = list,
            onDestinationSelected = onDestinationSelected,
        )
    }
}

/**
 * Centred column showing an icon above a localized no-matches message.
 */
@Composable
private fun DiscoveryDestinationsNoResults(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The contentDescription is null, which marks the icon as decorative, so accessibility
        // services skip it and read only the label below.
        Image(
            painter = painterResource(id = R.drawable.ic_search_no_matches),
            contentDescription = null,
            modifier = Modifier.size(45.dp),
        )
        Spacer(16.dp)
        Label(
            label = R.string.appOfSearchNoMatches,
            style = RadissonHotelTheme.typography.body1,
        )
    }
}

@Preview
@Composable
private fun DiscoverySearchComponentPreview() {
    // Sample state with two countries, holding one and three cities, rendered through the
    // stateless overload with no-op callbacks.
    val viewState = DiscoverySearchViewState(
        listOf(
            DiscoverySearchModel(
                country = DiscoveryPlace("AL", "Albania", "EU"),
                cities = listOf(
                    DiscoverySearchDestinationModel(
                        city = DiscoveryPlace("TI", "Tirana", "AL"),
                        country = DiscoveryPlace("AL", "Albania", "EU"),
                    ),
                ),
            ),
            DiscoverySearchModel(
                country = DiscoveryPlace("AU", "Austria", "EU"),
                cities = listOf(
                    DiscoverySearchDestinationModel(
                        city = DiscoveryPlace("LI", "Linz", "AU"),
                        country = DiscoveryPlace("AL", "Albania", "EU"),
                    ),
                    DiscoverySearchDestinationModel(
                        city = DiscoveryPlace("SA", "Salzburg", "AU"),
                        country = DiscoveryPlace("AL", "Albania", "EU"),
                    ),
                    DiscoverySearchDestinationModel(
                        city = DiscoveryPlace("VI", "Vienna", "AU"),
                        country = DiscoveryPlace("AL", "Albania", "EU"),
                    ),
                ),
            ),
        ),
    )

    DiscoverySearchComponent(
        viewState = viewState,
        onDestination = { _, _ -> },
        onDestinationSelected = { _, _ -> },
        onBackPressed = {},
    )
}
