/*
 * Connects the communication preferences screen to its host AccountActivity, which is passed to
 * Koin when the view model is built and is finished by the screen's callback.
 */
package com.fenleren.hotels.profile.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fenleren.hotels.profile.communication_preferences.view.CommunicationPreferencesComponent
import com.fenleren.hotels.profile.communication_preferences.viewmodel.CommunicationPreferencesViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

class CommunicationPreferencesRoute(
    private val activity: AccountActivity,
) {
    /**
     * Koin reuses the view model held by the current ViewModelStoreOwner, so the activity argument
     * only matters when the view model is first created.
     */
    @Composable
    fun AnimatedVisibilityScope.Content(backStackEntry: NavBackStackEntry) {
        // Get view model with activity as parameter
        val viewModel: CommunicationPreferencesViewModel = koinViewModel { parametersOf(activity) }

        CommunicationPreferencesComponent(viewModel = viewModel) {
            activity.finish()
        }
    }
}
