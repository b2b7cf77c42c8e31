package com.fenleren.hotels.profile.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.fenleren.hotels.profile.account_security.view.AccountSecurityComponent
import com.fenleren.hotels.profile.professional_details.view.ProfessionalDetailsNavRoutes
import com.fenleren.hotels.profile.professional_details.view.ProfessionalDetailsViewModel
import com.fenleren.hotels.profile.professional_details.view.form.ProfessionalDetailsScreen
import com.fenleren.hotels.profile.professional_details.view.multiple_choice_screen.ProfessionalDetailsMultipleChoiceScreen
import com.fenleren.hotels.profile.professional_details.view.single_choice_screen.ProfessionalDetailsSingleChoiceScreen
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun AccountActivity.AccountNavHostEntry(
    hostActivity: AccountActivity
) {
    // The professional details flow runs in a nested graph with its own controller
    val navHostController = rememberNavController()
    // Created outside the NavHost so the form and both choice screens share one ViewModel
    // instance, and choices made on a sub-screen are visible back on the form.
    val viewModel: ProfessionalDetailsViewModel = koinViewModel { parametersOf(hostActivity) }

    NavHost(
        navController = navHostController,
        startDestination = ProfessionalDetailsNavRoutes.Form.route
    ) {
        composable(ProfessionalDetailsNavRoutes.Form.route) {
            // Form is the start destination, so back closes the activity. The lambda is remembered
            // per activity so it stays stable across recompositions.
            ProfessionalDetailsScreen(
                viewModel = viewModel,
                onNavigate = { navHostController.navigate(it.route) },
                onBack = remember(this@AccountNavHostEntry) { { finish() } },
            )
        }
        composable(ProfessionalDetailsNavRoutes.MultipleChoice.route) {
            // Goes through the back dispatcher so the nested controller pops back to the form.
            ProfessionalDetailsMultipleChoiceScreen(
                viewModel = viewModel,
                onBack = remember(this@AccountNavHostEntry) { { onBackPressedDispatcher.onBackPressed() } },
            )
        }
        composable(ProfessionalDetailsNavRoutes.SingleChoice.route) {
            ProfessionalDetailsSingleChoiceScreen(
                viewModel = viewModel,
                onBack = remember(this@AccountNavHostEntry) { { onBackPressedDispatcher.onBackPressed() } },
            )
        }
    }
}

@Composable
internal fun AccountActivity.AccountNavHostSecurity() {
    // Closing the security component finishes the hosting activity.
    AccountSecurityComponent(remember(this) { { finish() } })
}
