/*
 * Renders a destination picker. A search bar sits above one of two panels: a suggestions panel (a
 * search-nearby row plus suggested destinations) or a list of destinations filtered by the typed
 * term. A snackbar host is stacked over both at the bottom. The stateless overload keeps only
 * UI-local state, the search term and the snackbar host; destination data arrives in
 * OffersDestinationState and every selection leaves through onAction. A granted location is turned
 * into an OffersDestinationsModel.Location and takes the same click path as a named destination,
 * while a denial shows a snackbar.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.destinationsComponents

import android.location.Location
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.components.SimpleSearchAppBar
import com.fenleren.hotels.compose.components.Spacer
import com.fenleren.hotels.compose.location.LocationRequester
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.grayLabel
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.offers.newOffers.landing.view.OffersDestinationAction
import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersDestinationsModel
import com.fenleren.hotels.offers.newOffers.landing.view.viewmodels.OffersDestinationViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Screen entry point bound to the Koin view model. It passes fromLanding = true, so every pick is
 * sent as OnDestinationSelected (the landing's filter) rather than OnApplyWidgetSettings.
 */
@Composable
internal fun OffersDestinationsComponent(
    model: OffersDestinationViewModel = koinViewModel { parametersOf(null) }
) {
    // collectAsState recomposes on every new state from the view model; reading value passes a
    // plain snapshot to the stateless overload.
    val state = model.state.collectAsState()
    // The suggestions header is resolved from a label resource here, so the stateless overload
    // receives it as a plain string.
    val suggestionsTitle = label(R.string.offDealsLookingForRegion)
    OffersDestinationsComponent(
        state = state.value,
        suggestionsTitle = suggestionsTitle,
        fromLanding = true,
        onAction = model::onAction
    )
}

/**
 * Stateless overload. fromLanding picks the action for every selection, whether from suggestions
 * or filtered results: true sends OnDestinationSelected, false sends OnApplyWidgetSettings.
 */
@Composable
internal fun OffersDestinationsComponent(
    state: OffersDestinationState,
    suggestionsTitle: String,
    fromLanding: Boolean = true,
    onAction: (OffersDestinationAction) -> Unit
) {
    // Remembered so the host and any snackbar it is showing survive recomposition. The denial
    // callback and the SnackbarHost below share it.
    val snackbarHostState = remember { SnackbarHostState() }
    // The Box stacks the SnackbarHost over the column, so the snackbar can be aligned to the
    // bottom without pushing the list down.
    Box {
        Column {
            // The term lives only in this composition. It is never sent to the view model and
            // resets to empty if the composable leaves the composition.
            var searchTerm by remember { mutableStateOf("") }
            SimpleSearchAppBar(
                text = searchTerm,
                onTextChange = { searchTerm = it },
                onCloseButtonClicked = {
                    onAction(OffersDestinationAction.OnBackPressed)
                },
                hint = label(R.string.appOfSearchDestinations)
            )
            // Captured during composition because the denial callback runs later in a coroutine,
            // where CompositionLocals cannot be read.
            val controller = LocalSoftwareKeyboardController.current
            val coroutineScope = rememberCoroutineScope()
            // Only an exactly empty term shows suggestions. Any character, even a space, switches
            // to filtered mode.
            if (searchTerm.isEmpty()) {
                OffersDestinationsSuggestions(
                    suggestionsTitle = suggestionsTitle,
                    suggestions = state.suggestions,
                    destinationClicked = {
                        if (fromLanding) onAction(OffersDestinationAction.OnDestinationSelected(it))
                        else onAction(OffersDestinationAction.OnApplyWidgetSettings(it))
                    },
                    onLocationDenied = {
                        coroutineScope.launch {
                            // Launched in the remembered scope, so the snackbar coroutine is
                            // cancelled if this composable leaves the composition.
                            showEmptySnackbar(controller, snackbarHostState = snackbarHostState)
                        }
                    }
                )
            } else {
                // The filter is recomputed on every recomposition of this branch, including each
                // keystroke.
                OffersDestinationsFiltered(
                    destinations = state.destinations.filter {
                        // Case-insensitive substring match on searchableName, not displayName. For
                        // example, the term "NOR" matches a searchableName of "Oslo, Norway".
                        it.searchableName.contains(
                            searchTerm,
                            ignoreCase = true
                        )
                    },
                    destinationClicked = {
                        if (fromLanding) onAction(OffersDestinationAction.OnDestinationSelected(it))
                        else onAction(OffersDestinationAction.OnApplyWidgetSettings(it))
                    }
                )
            }
        }
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter),
            snackbar = { Snackbar(it) }
        )
    }
}

/**
 * Generic list that takes its row content from the caller. An empty list shows the no-results
 * block, which is the only place the modifier is applied. A non-empty list is lazily laid out with
 * fixed padding.
 */
@Composable
fun <T> OffersDestinationSearchList(
    destinations: List<T>,
    modifier: Modifier = Modifier,
    content: @Composable (T) -> Unit
) {
    if (destinations.isEmpty()) {
        OffersDestinationsNoResults(
            modifier = modifier
                .fillMaxWidth()
                .padding(top = 36.dp)
                .padding(horizontal = 20.dp)
        )
    } else {
        LazyColumn(
            contentPadding = PaddingValues(horizontal = 20.dp, vertical = 14.dp)
        ) {
            // The index is ignored; each item is passed straight to content.
            itemsIndexed(destinations) { _, item: T ->
                content(item)
            }
        }
    }
}

/**
 * The search-nearby row is always shown. The title and suggestion rows appear only when
 * suggestions is non-empty.
 */
@Composable
private fun OffersDestinationsSuggestions(
    suggestionsTitle: String,
    suggestions: List<OffersDestinationsModel>,
    destinationClicked: (OffersDestinationsModel) -> Unit,
    onLocationDenied: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(top = 24.dp)
    ) {
        OffersDestinationsSearchByLocation(
            destinationClicked = destinationClicked,
            onLocationDenied = onLocationDenied
        )

        // With no suggestions, the title and spacers are skipped too, leaving just the location
        // row.
        if (suggestions.isNotEmpty()) {
            Spacer(size = 24.dp)
            Text(
                text = suggestionsTitle,
                style = RadissonHotelTheme.typography.body2.bold
            )

            Spacer(size = 4.dp)
            // Plain forEach in a Column, not lazy, so every suggestion is composed at once.
            // clickable comes before padding, so the touch area includes the padding.
            suggestions.forEach { item ->
                Text(
                    text = item.displayName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { destinationClicked.invoke(item) }
                        .padding(start = 36.dp)
                        .padding(vertical = 12.dp),
                    style = RadissonHotelTheme.typography.body1
                )
            }
        }
    }
}

@Composable
private fun OffersDestinationsSearchByLocation(
    destinationClicked: (OffersDestinationsModel) -> Unit,
    onLocationDenied: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on destinationClicked, so the lambda handed to LocationRequester keeps its identity
    // until that callback changes.
    val showNearestHotels = remember(destinationClicked) {
        { location: Location -> destinationClicked.invoke(location.asModel()) }
    }
    // LocationRequester hands getLocation to content. Tapping the row calls it, and the result
    // comes back through onLocationRetrieved or onLocationDenied.
    LocationRequester(
        onLocationDenied = onLocationDenied,
        onLocationRetrieved = showNearestHotels,
        content = { getLocation ->
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .clickable { getLocation() }
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is decorative (null description); the label beside it carries the
                    // meaning.
                    Icon(
                        modifier = Modifier.size(24.dp),
                        painter = painterResource(id = R.drawable.ic_location_cross),
                        contentDescription = null,
                        tint = RadissonHotelTheme.colors.rusty_red_0d7
                    )
                    Spacer(size = 12.dp)
                    Label(
                        label = R.string.appOfSearchNearby,
                        style = RadissonHotelTheme.typography.body1.grayLabel
                    )
                }
                Spacer(size = 12.dp)
                Divider()
            }
        }
    )
}

/**
 * Keeps only latitude and longitude; every other field of the platform Location is dropped.
 */
private fun Location.asModel(): OffersDestinationsModel.Location =
    OffersDestinationsModel.Location(latitude = latitude, longitude = longitude)

/**
 * Rows for the filtered results. An empty list falls through to the no-results view inside
 * OffersDestinationSearchList.
 */
@Composable
private fun OffersDestinationsFiltered(
    destinations: List<OffersDestinationsModel>,
    destinationClicked: (OffersDestinationsModel) -> Unit,
    modifier: Modifier = Modifier
) {
    OffersDestinationSearchList(destinations = destinations, modifier = modifier) { item ->
        Text(
            text = item.displayName,
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Sends the same model instance that was rendered, so the caller receives the
                    // full OffersDestinationsModel, not just its name.
                    destinationClicked.invoke(item)
                }
                .padding(vertical = 14.dp),
            style = RadissonHotelTheme.typography.body1
        )
    }
}

/**
 * Shown by OffersDestinationSearchList when it has no destinations; the caller's modifier sets its
 * width and padding.
 */
@Composable
private fun OffersDestinationsNoResults(modifier: Modifier = Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            painterResource(id = R.drawable.ic_search_no_matches),
            contentDescription = null,
            modifier = Modifier.size(45.dp)
        )
        Spacer(size = 16.dp)
        Label(
            label = R.string.appOfSearchNoMatches,
            style = RadissonHotelTheme.typography.body1
        )
    }
}
