/*
 * Builds a nested navigation graph with a form start route and a document route, meant to run as
 * an animated destination's content. Each destination gets its view models from Koin and passes
 * them the inner NavController so they can move between routes. The document form view model also
 * receives the host activity. Going back from the form finishes the activity.
 */
package com.fenleren.hotels.profile.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.fenleren.hotels.compose.LaunchOnResume
import com.fenleren.hotels.profile.common.travel_document_form.ui.TravelDocumentFormViewModel
import com.fenleren.hotels.profile.travel_document.TravelDocumentComponent
import com.fenleren.hotels.profile.travel_document.TravelDocumentViewModel
import com.fenleren.hotels.profile.travel_information.view.TravelInformationComponent
import com.fenleren.hotels.profile.travel_information.view.TravelInformationNavRoute
import com.fenleren.hotels.profile.travel_information.viewmodel.TravelInformationViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * activity is finished when the form goes back, while hostActivity is passed to the document form
 * view model.
 */
class AccountNavHostContent(
    private val activity: AccountActivity,
    private val hostActivity: AccountActivity,
) {

    @Composable
    operator fun AnimatedVisibilityScope.invoke(backStackEntry: NavBackStackEntry) {
        // This controller is remembered with the composition, so the inner back stack lasts only
        // while this content stays composed.
        val navController = rememberNavController()
        NavHost(navController, startDestination = TravelInformationNavRoute.Form.route) {
            composable(TravelInformationNavRoute.Form.route) {
                // Both lookups ask for the same type with no key from the same back-stack entry,
                // so they return one shared instance. The parameters are used only when that
                // instance is first created.
                val profileTravelViewModel: TravelInformationViewModel =
                    koinViewModel<TravelInformationViewModel> { parametersOf(navController) }
                LaunchOnResume {
                    profileTravelViewModel.loadDocument()
                }
                val travelInformationViewModel: TravelInformationViewModel =
                    koinViewModel<TravelInformationViewModel> { parametersOf(navController) }
                TravelInformationComponent(
                    viewModel = travelInformationViewModel,
                    onBack = {
                        activity.finish()
                    }
                )
            }
            composable(TravelInformationNavRoute.Document.route) {
                val travelDocumentViewModel: TravelDocumentViewModel =
                    koinViewModel<TravelDocumentViewModel> { parametersOf(navController) }
                val travelDocumentFormViewModel: TravelDocumentFormViewModel =
                    koinViewModel<TravelDocumentFormViewModel> {
                        // The argument order must match how the Koin definition reads its
                        // parameters: the activity first, then the controller.
                        parametersOf(
                            hostActivity,
                            navController
                        )
                    }
                TravelDocumentComponent(
                    viewModel = travelDocumentViewModel,
                    fieldsViewModel = travelDocumentFormViewModel
                )
            }

        }
    }

}
