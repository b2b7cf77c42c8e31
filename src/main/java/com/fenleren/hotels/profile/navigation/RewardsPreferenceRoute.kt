/*
 * Renders the rewards preference screen in a navigation destination, building its view model
 * through Koin from the stored AccountActivity and finishing that activity from the screen's
 * callback.
 */
package com.fenleren.hotels.profile.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fenleren.hotels.profile.rewards_preference.view.RewardsPreferenceComponent
import com.fenleren.hotels.profile.rewards_preference.viewmodel.RewardsPreferenceViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

class RewardsPreferenceRoute(
    private val activity: AccountActivity,
) {
    /**
     * Because Content extends AnimatedVisibilityScope, it can only be called where such a scope is
     * in effect, such as an animated navigation destination.
     */
    @Composable
    fun AnimatedVisibilityScope.Content(backStackEntry: NavBackStackEntry) {
        // Get view model with activity as parameter
        val viewModel: RewardsPreferenceViewModel = koinViewModel { parametersOf(activity) }

        RewardsPreferenceComponent(viewModel = viewModel) {
            activity.finish()
        }
    }
}
