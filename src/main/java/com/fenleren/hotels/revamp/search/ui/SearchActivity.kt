/*
 * Builds one NavHost over the SearchDestination routes. Extras from the launch intent supply each
 * screen's flags. The view models for the later steps are resolved from Koin with parameters that
 * include the NavHost controller, so each of them can drive navigation.
 */
package com.fenleren.hotels.revamp.search.ui

import android.os.Bundle
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.compose.navigation.rememberNavHostController
import com.fenleren.hotels.designsystem.theme.setDesignSystemThemedContent
import com.fenleren.hotels.revamp.search.destinations.ui.DestinationScreen
import com.fenleren.hotels.revamp.search.expanded.ui.SearchExpandedScreen
import com.fenleren.hotels.revamp.search.occupancy.ui.SearchOccupancyScreen
import com.fenleren.hotels.revamp.search.selectrate.ui.SelectRateScreen
import com.fenleren.hotels.searchbar.destination.view.DestinationArgs as DestinationScreenArgs
import org.koin.androidx.compose.koinViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Hosts the revamped search flow (SearchBarRouter opens it when the revamp flag is on): it starts
 * at the destination step, and the view models move between the SearchDestination routes through
 * the shared navigator.
 */
class SearchActivity : BaseActivity() {

    /**
     * This activity-scoped view model supplies the navigator that the NavHost controller is
     * remembered with.
     */
    private val viewModel: SearchViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once in onCreate. A missing extra counts as false.
        val shouldGoBack = intent.getBooleanExtra("extra_destination_should_go_back", false)
        // Kept in a local because inside the composable lambdas this refers to the lambda's scope,
        // not the activity, and Koin must be given the activity.
        val activity = this
        setDesignSystemThemedContent {
            // Passes the view model's navigator to rememberNavHostController, so the controller is
            // tied to that navigator.
            val navController = rememberNavHostController(viewModel.navigator)
            NavHost(navController = navController, startDestination = SearchDestination.Destination.route) {
                composable(
                    SearchDestination.Destination.route,
                    arguments = listOf(navArgument(SearchDestination.Destination.CLOSE_PARAMETER) {
                        type = NavType.BoolType
                        // When the route is opened without the close argument, it falls back to
                        // the value from the launch intent.
                        defaultValue = shouldGoBack
                    })
                ) { entry ->
                    DestinationScreen(
                        DestinationScreenArgs(
                            shouldGoToSearchBar = intent.getBooleanExtra("extra_destination_should_go_to_search_bar", false),
                            shouldGoBack = entry.arguments?.getBoolean(SearchDestination.Destination.CLOSE_PARAMETER) ?: shouldGoBack,
                            shouldBackToHome = intent.getBooleanExtra("extra_destination_should_back_to_home", false),
                        )
                    )
                }
                // FROM_PARAMETER has no default and is not nullable, so any navigation to the
                // calendar route must supply it.
                composable(
                    SearchDestination.Calendar.route,
                    arguments = listOf(navArgument(SearchDestination.Calendar.FROM_PARAMETER) { type = NavType.BoolType })
                ) { entry -> ComposableSingletons.calendarScreen(this, entry) }
                composable(SearchDestination.Expanded.route) {
                    // Both flags are read from the launch intent each time this route composes,
                    // and each defaults to false.
                    SearchExpandedScreen(
                        fromRoomDisplay = intent.getBooleanExtra("extra_search_bar_from_room_display", false),
                        startWithPointsSelected = intent.getBooleanExtra("extra_search_bar_select_points", false),
                        viewModel = koinViewModel { parametersOf(activity, navController) }
                    )
                }
                composable(SearchDestination.Occupancy.route) {
                    // koinInject resolves the occupancy dependency from Koin without ViewModel
                    // scoping, unlike koinViewModel on the routes around it.
                    SearchOccupancyScreen(koinInject { parametersOf(activity, navController) })
                }
                composable(SearchDestination.Rates.route) {
                    // Koin passes parameters by position, so true and the controller must match
                    // the order in the rates view model's definition.
                    SelectRateScreen(koinViewModel { parametersOf(true, navController) })
                }
            }
        }
    }
}
