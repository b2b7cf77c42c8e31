/*
 * Hosts the vouchers screen for an AccountActivity, resolving its view model through Koin with
 * that activity and closing the activity when the screen's callback fires.
 */
package com.fenleren.hotels.profile.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fenleren.hotels.profile.myvouchers.view.MyVouchersScreen
import com.fenleren.hotels.profile.myvouchers.view.MyVouchersViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

class MyVouchersRoute(
    private val activity: AccountActivity,
) {
    @Composable
    fun AnimatedVisibilityScope.Content(backStackEntry: NavBackStackEntry) {
        // Get view model with activity as parameter
        val viewModel: MyVouchersViewModel = koinViewModel { parametersOf(activity) }

        // finish() ends the whole activity, not just this destination, so no earlier navigation
        // entry is shown afterwards.
        MyVouchersScreen(viewModel = viewModel) {
            activity.finish()
        }
    }
}
