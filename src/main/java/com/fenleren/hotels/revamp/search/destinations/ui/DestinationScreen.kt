/*
 * Renders the destination search screen and turns every user action into a DestinationUIEvent. The
 * stateful overload gets a DestinationViewModel from Koin with the activity and args, handles
 * system back, and passes the collected state to the stateless overload. The stateless overload
 * stacks a search toolbar, a use-my-location shortcut and an optional favourite-hotel shortcut.
 * Below them it shows either live results or recent searches, chosen by state.isSearching. Tab
 * selection is kept in local remembered state, not in DestinationState. The previews render pieces
 * with empty data, some inside RTLContainer.
 */
package com.fenleren.hotels.revamp.search.destinations.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.DestinationHistorySearch
import com.fenleren.hotels.common.domain.DestinationSearch
import com.fenleren.hotels.compose.RTLContainer
import com.fenleren.hotels.compose.location.LocationRequester
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.designsystem.components.DSSearchToolbar
import com.fenleren.hotels.designsystem.components.medium.TabResults
import com.fenleren.hotels.designsystem.components.medium.TabResultsUIModel
import com.fenleren.hotels.designsystem.components.searchbar.SearchBarDirectAccess
import com.fenleren.hotels.designsystem.components.searchbar.SearchBarNoResults
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.main.view.getActivity
import com.fenleren.hotels.revamp.search.destinations.ui.components.RecentSearchComponent
import com.fenleren.hotels.revamp.search.destinations.ui.components.ResultsList
import com.fenleren.hotels.revamp.search.destinations.ui.components.SearchBarSkeleton
import com.fenleren.hotels.revamp.search.destinations.ui.model.DestinationLocationUIModel
import com.fenleren.hotels.searchbar.destination.view.DestinationArgs
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Stateful entry point that owns the view model and back handling, then delegates all drawing to
 * the stateless overload.
 */
@Composable
fun DestinationScreen(args: DestinationArgs) {
    // The activity can be null, which is why finishing below uses a safe call; it is also passed
    // into the view model's Koin parameters.
    val activity = getActivity()
    val viewModel: DestinationViewModel = koinViewModel { parametersOf(activity, args) }

    // Intercepts system back. When args.shouldGoBack is true, the view model receives Back;
    // otherwise the hosting activity is finished, or nothing happens if there is no activity.
    BackHandler {
        if (args.shouldGoBack) {
            viewModel.onUIEvent(DestinationUIEvent.Back)
        } else {
            activity?.finish()
        }
    }

    // collectAsState subscribes to the view model's state flow, so each new state value recomposes
    // the stateless screen with that snapshot.
    DestinationScreen(
        state = viewModel.state.collectAsState().value,
        uiEvent = viewModel::onUIEvent,
    )
}

/**
 * Stateless overload: it reads only the given state and reports interactions through uiEvent,
 * which lets previews drive it with a default DestinationState.
 */
@Composable
fun DestinationScreen(
    state: DestinationState,
    uiEvent: (DestinationUIEvent) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The toolbar's back button always sends Back; it does not check args.shouldGoBack the way
        // the system back handler does.
        DSSearchToolbar(
            text = state.textDestination,
            placeholder = label(R.string.appSbDestinationPlaceholder),
            showKeyboardOnLaunch = true,
            onBackPressed = { uiEvent(DestinationUIEvent.Back) },
            onValueChange = { uiEvent(DestinationUIEvent.OnTextChanged(it)) },
        )
        // The empty onLocationDenied lambda means a denied permission leaves the screen unchanged;
        // retrieved coordinates arrive as NearMyClicked.
        DestinationSearchByLocation(
            destinationClicked = { uiEvent(DestinationUIEvent.NearMyClicked(it)) },
            onLocationDenied = {},
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        DestinationSearchByFavorite(
            search = state.favoriteHotel,
            uiEvent = uiEvent,
        )
        // Only one of the two lists is shown at a time, chosen by isSearching, so switching back
        // and forth removes the other component and its remembered tab index.
        if (state.isSearching) {
            ResultsSearchComponent(
                isLoading = state.loadingDestinations,
                destinations = state.resultDestinations,
                onSelected = { uiEvent(DestinationUIEvent.DestinationClicked(it)) },
            )
        } else {
            ResultsHistoryComponent(
                isLoading = state.loadingHistory,
                list = state.historyDestinations,
                onSelected = { uiEvent(DestinationUIEvent.DestinationClicked(it)) },
            )
        }
    }
}

/**
 * Renders nothing when search is null. Inside run, name is the favourite's name, and the click
 * event carries no data about which hotel was tapped.
 */
@Composable
private fun DestinationSearchByFavorite(
    search: DestinationSearch?,
    uiEvent: (DestinationUIEvent) -> Unit
) {
    search?.run {
        SearchBarDirectAccess(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            icon = R.drawable.ic_heart,
            tint = RadissonHotelTheme.colors.loyaltyForeground,
            label = name,
            onClick = { uiEvent(DestinationUIEvent.FavoriteHotelClicked) }
        )
    }
}

/**
 * LocationRequester hands content a requestLocation callback, which the button invokes on tap. The
 * resulting location is reduced to a DestinationLocationUIModel holding only latitude and
 * longitude.
 */
@Composable
private fun DestinationSearchByLocation(
    destinationClicked: (DestinationLocationUIModel) -> Unit,
    onLocationDenied: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LocationRequester(
        onLocationDenied = onLocationDenied,
        content = { requestLocation ->
            SearchBarDirectAccess(
                modifier = modifier,
                icon = R.drawable.ic_location_cross,
                tint = Color.Black,
                label = label(R.string.appBpUseMyLocation),
                onClick = requestLocation,
            )
        },
        onLocationRetrieved = {
            destinationClicked(
                DestinationLocationUIModel(
                    latitude = it.latitude,
                    longitude = it.longitude
                )
            )
        }
    )
}

/**
 * Shows live search results split into places and hotels tabs. The tab index lives in this
 * composable, so it resets to places whenever the component leaves composition.
 */
@Composable
private fun ResultsSearchComponent(
    isLoading: Boolean,
    destinations: ResultDestinations,
    onSelected: (DestinationSearch) -> Unit,
) {
    // Tab 0 shows places, tab 1 shows hotels
    var selectedTabIndex by remember { mutableIntStateOf(0) }

    // Each tab label is paired with its list size, so the counts update with every new result set,
    // even while loading.
    TabResults(
        data = TabResultsUIModel(
            listOf(
                R.string.sbrPlaces to destinations.places.size,
                R.string.sbrHotels to destinations.hotels.size,
            )
        ),
        positionSelected = selectedTabIndex,
        onTabSelected = { selectedTabIndex = it },
    )

    // The loading check comes first, so a skeleton hides the lists while a search is in progress,
    // even if they are empty or stale.
    if (isLoading) {
        SearchBarSkeleton()
    } else {
        // Checks only the list of the selected tab. For example, with 0 places and 3 hotels, tab 0
        // shows the no-results message and tab 1 lists the 3 hotels.
        val noResults = (selectedTabIndex == 0 && destinations.places.isEmpty()) ||
                (selectedTabIndex == 1 && destinations.hotels.isEmpty())

        if (noResults) {
            SearchBarNoResults(
                title = R.string.appSbNoResultsTitle,
                description = R.string.appSbNoResultsSubtitle
            )
        } else {
            // Any tab index other than 0 falls through to the hotels list.
            ResultsList(
                results = if (selectedTabIndex == 0) destinations.places else destinations.hotels,
                onSelected = onSelected,
            )
        }
    }
}

/**
 * Shows recent searches under one tab whose count is the history size; the remembered index only
 * tracks what TabResults reports.
 */
@Composable
private fun ResultsHistoryComponent(
    isLoading: Boolean,
    list: List<DestinationHistorySearch>,
    onSelected: (DestinationSearch) -> Unit
) {
    var selectedTabIndex by remember { mutableIntStateOf(0) }

    TabResults(
        data = TabResultsUIModel(
            listOf(
                R.string.sbRecentSearches to list.size,
            )
        ),
        positionSelected = selectedTabIndex,
        onTabSelected = { selectedTabIndex = it },
    )
    // Loading and empty-list handling for history is left to RecentSearchComponent, which receives
    // isLoading and the list unchanged.
    RecentSearchComponent(isLoading, list, onSelected)
}

/**
 * Preview of the history section with no entries and loading off.
 */
@Preview
@Composable
private fun ResultHistoryComponentPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ResultsHistoryComponent(
            isLoading = false,
            list = listOf(),
            onSelected = {}
        )
    }
}

@Preview
@Composable
private fun ResultHistoryComponentPreviewRTL() = RTLContainer {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ResultsHistoryComponent(
            isLoading = false,
            list = listOf(),
            onSelected = {}
        )
    }
}

/**
 * Preview of the history section while loading, with an empty list.
 */
@Preview
@Composable
private fun ResultsHistoryComponentLoadingPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ResultsHistoryComponent(
            isLoading = true,
            list = listOf(),
            onSelected = {}
        )
    }
}

@Preview
@Composable
private fun ResultsHistoryComponentLoadingPreviewRTL() = RTLContainer {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ResultsHistoryComponent(
            isLoading = true,
            list = listOf(),
            onSelected = {}
        )
    }
}

/**
 * With a default DestinationState, this preview shows whichever branch the default isSearching
 * selects, with no favourite shortcut if the default favoriteHotel is null.
 */
@Preview
@Composable
private fun DestinationScreenPreview() {
    DestinationScreen(
        state = DestinationState(),
        uiEvent = {}
    )
}

/**
 * Preview of the location shortcut alone; both callbacks are no-ops, so taps have no effect beyond
 * what LocationRequester itself does.
 */
@Preview
@Composable
private fun DestinationSearchByLocationPreview() {
    DestinationSearchByLocation(
        destinationClicked = {},
        onLocationDenied = {},
    )
}

@Preview
@Composable
private fun DestinationSearchByLocationPreviewRTL() = RTLContainer {
    DestinationSearchByLocation(
        destinationClicked = {},
        onLocationDenied = {},
    )
}
