/*
 * Places the statements screen in a navigation destination, getting its view model from Koin with
 * the AccountActivity as parameter and ending that activity through the screen's callback.
 */
package com.fenleren.hotels.profile.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fenleren.hotels.statements.ui.StatementsScreen
import com.fenleren.hotels.statements.ui.StatementsViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

class StatementsRoute(
    private val activity: AccountActivity,
) {
    @Composable
    fun AnimatedVisibilityScope.Content(backStackEntry: NavBackStackEntry) {
        // Get view model with activity as parameter
        val viewModel: StatementsViewModel = koinViewModel { parametersOf(activity) }

        // The trailing lambda finishes the activity whenever StatementsScreen invokes it; the
        // route itself never calls it.
        StatementsScreen(viewModel = viewModel) {
            activity.finish()
        }
    }
}
