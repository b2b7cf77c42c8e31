/*
 * Builds a two-screen editor for the favorite hotel: an edit screen and a hotel search screen,
 * switched by a local NavHost. EditFavoriteHotelComponent passes the hotel into the view model,
 * collects its state and hands view-model methods down as plain callbacks. Picking a hotel on the
 * search screen updates the view model and pops back, so the edit screen then shows the new
 * state.current. Closing returns state.stored, while Done returns state.current.
 */
package com.fenleren.hotels.profile.rewards_preference.view

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.ProfileDomainErrorDialog
import com.fenleren.hotels.common.domain.DestinationSearch
import com.fenleren.hotels.compose.common.BottomSheetContent
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.profile.common.components.SearchFavoriteHotelComponent
import com.fenleren.hotels.profile.common.components.SearchHotelRoomComponent
import com.fenleren.hotels.profile.rewards_preference.domain.FavoriteHotelUi
import com.fenleren.hotels.profile.rewards_preference.viewmodel.FavoriteHotelViewModel

@Composable
fun EditFavoriteHotelComponent(
    viewModel: FavoriteHotelViewModel,
    ui: FavoriteHotelUi?,
    closeSheet: (FavoriteHotelUi?) -> Unit
) {
    // This runs during composition, so it repeats on every recomposition of this function with
    // whatever ui the caller passes at that time.
    viewModel.setHotel(ui)
    // Each new value emitted by the view model's state triggers a recomposition, which refreshes
    // every screen below.
    val state by viewModel.state.collectAsState()

    // Method references keep the inner composable free of the view model, so it depends only on
    // state and lambdas.
    FavoriteHotelComponent(
        hotels = viewModel.hotels,
        state = state,
        searchHotels = viewModel::search,
        hotelSelected = viewModel::hotelSelected,
        onRoomChange = viewModel::onRoomChange,
        resetInput = viewModel::reset,
        closeSheet = closeSheet,
        onDismissError = viewModel::onDismissError
    )
}

@Composable
private fun FavoriteHotelComponent(
    hotels: List<DestinationSearch>,
    state: FavoriteHotelViewModel.FavoriteHotelState,
    searchHotels: (query: String) -> Unit,
    hotelSelected: (hotel: DestinationSearch) -> Unit,
    onRoomChange: (value: String) -> Unit,
    resetInput: () -> Unit,
    closeSheet: (FavoriteHotelUi?) -> Unit,
    onDismissError: () -> Unit
) {
    // The controller is remembered, so the back stack survives recompositions and only Home and
    // Search are ever pushed onto it.
    val navController = rememberNavController()

    NavHost(
        navController = navController,
        startDestination = NavRoutes.Home.route
    ) {
        // Home slides in towards the right on return and out towards the left when Search opens;
        // Search mirrors both, with 700 ms for each.
        composable(
            route = NavRoutes.Home.route,
            enterTransition = {
                slideIntoContainer(
                    towards = AnimatedContentTransitionScope.SlideDirection.Right,
                    animationSpec = tween(700)
                )
            },
            exitTransition = {
                slideOutOfContainer(
                    towards = AnimatedContentTransitionScope.SlideDirection.Left,
                    animationSpec = tween(700)
                )
            }
        ) {
            // Done passes state.current to closeSheet without calling resetInput, unlike the close
            // path.
            EditFavoriteHotel(
                ui = state.current,
                // Going back discards the edit: the stored hotel is returned and the input reset
                navBack = {
                    closeSheet(state.stored)
                    resetInput()
                },
                navToSearch = {
                    navController.navigate(NavRoutes.Search.route)
                },
                onRoomChange = { onRoomChange(it) },
                onSave = {
                    closeSheet(state.current)
                }
            )
        }
        composable(
            route = NavRoutes.Search.route,
            enterTransition = {
                slideIntoContainer(
                    towards = AnimatedContentTransitionScope.SlideDirection.Left,
                    animationSpec = tween(700)
                )
            },
            exitTransition = {
                slideOutOfContainer(
                    towards = AnimatedContentTransitionScope.SlideDirection.Right,
                    animationSpec = tween(700)
                )
            }
        ) {
            // On selection the view model is told first and the stack is then popped, so Home
            // recomposes with the chosen hotel; back only pops and leaves state.current unchanged.
            SearchFavoriteHotelComponent(
                hotels = hotels,
                isEmpty = state.empty,
                onSearchChanged = { searchHotels(it) },
                navBack = {
                    navController.popBackStack()
                },
                hotelSelected = {
                    hotelSelected(it)
                    navController.popBackStack()
                }
            )
        }
    }

    // The dialog depends on state.error; onAccept does nothing, so clearing the error happens only
    // through onDismissError.
    ProfileDomainErrorDialog(
        exception = state.error,
        onDismiss = onDismissError,
        onAccept = { }
    )

    if (state.loading) {
        Loading()
    }
}

/**
 * Stateless edit screen whose close and Done actions are routed to the caller's callbacks.
 */
@Composable
fun EditFavoriteHotel(
    ui: FavoriteHotelUi?,
    navBack: (ui: FavoriteHotelUi?) -> Unit,
    navToSearch: () -> Unit,
    onRoomChange: (value: String) -> Unit,
    onSave: () -> Unit
) {
    // Both actions clear focus first, so the room input loses focus before the sheet closes or
    // saves.
    val manager = LocalFocusManager.current

    // onClose passes ui to navBack, but the navBack built above ignores that argument and returns
    // state.stored.
    BottomSheetContent(
        onClose = {
            manager.clearFocus()
            navBack(ui)
        },
        labelId = R.string.appGeneralDone,
        onAction = {
            manager.clearFocus()
            onSave()
        }
    ){
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Label(
                label = R.string.appRewardsChooseHotel,
                style = RadissonHotelTheme.typography.h6.bold.black
            )

            // navToSearch is handed only to this component, which makes it the only path from this
            // screen to the Search route.
            SearchHotelRoomComponent(
                ui = ui,
                navToSearch = navToSearch,
                onRoomChange = onRoomChange
            )
        }
    }
}
