/*
 * Hosts the account and profile screens in one activity. A caller builds an intent carrying a
 * route string, onCreate turns that string into the start destination, and a themed animated nav
 * host shows the matching screen. Most destinations get their own view model from Koin with the
 * activity as a parameter and finish the activity on back. Professional details instead runs a
 * nested androidx NavHost whose three screens share one view model. Account security and travel
 * information are drawn by helper composables.
 */
package com.fenleren.hotels.profile.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.fenleren.hotels.compose.navigation.AnimatedNavHost
import com.fenleren.hotels.compose.navigation.composable
import com.fenleren.hotels.compose.navigation.rememberNavHostController
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.profile.account_security.view.AccountSecurityComponent
import com.fenleren.hotels.profile.communication_preferences.view.CommunicationPreferencesComponent as CommunicationPreferenceComponent
import com.fenleren.hotels.profile.communication_preferences.viewmodel.CommunicationPreferencesViewModel as CommunicationPreferenceViewModel
import com.fenleren.hotels.profile.contact_information.view.ContactInformationComponent
import com.fenleren.hotels.profile.contact_information.viewmodel.ContactInformationViewModel
import com.fenleren.hotels.profile.myvouchers.view.MyVouchersScreen as MyVouchersComponent
import com.fenleren.hotels.profile.myvouchers.view.MyVouchersViewModel
import com.fenleren.hotels.profile.personal_data.view.PersonalDataComponent
import com.fenleren.hotels.profile.personal_data.viewmodel.PersonalDataViewModel
import com.fenleren.hotels.profile.professional_details.view.ProfessionalDetailsNavRoutes
import com.fenleren.hotels.profile.professional_details.view.ProfessionalDetailsViewModel
import com.fenleren.hotels.profile.professional_details.view.form.ProfessionalDetailsScreen
import com.fenleren.hotels.profile.professional_details.view.multiple_choice_screen.ProfessionalDetailsMultipleChoiceScreen
import com.fenleren.hotels.profile.professional_details.view.single_choice_screen.ProfessionalDetailsSingleChoiceScreen
import com.fenleren.hotels.profile.rewards_preference.view.RewardsPreferenceComponent
import com.fenleren.hotels.profile.rewards_preference.viewmodel.RewardsPreferenceViewModel
import com.fenleren.hotels.statements.ui.StatementsScreen as StatementsComponent
import com.fenleren.hotels.statements.ui.StatementsViewModel
import com.fenleren.hotels.profile.travel_information.view.TravelInformationComponent
import com.fenleren.hotels.profile.travel_information.viewmodel.TravelInformationViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Draws the professional details flow, which starts on the form. The form's navigation callback
 * pushes whatever route it emits onto the nested controller, not the outer one.
 */
@Composable
internal fun AccountActivity.AccountNavHostEntry(
    hostActivity: AccountActivity
) {
    // The professional details flow runs in a nested graph with its own controller
    val navHostController = rememberNavController()
    // Fetched once, above the NavHost, so the form and both choice screens receive the same
    // instance and share its state. Koin gets the host activity as a parameter.
    val viewModel: ProfessionalDetailsViewModel = koinViewModel { parametersOf(hostActivity) }

    NavHost(
        navController = navHostController,
        startDestination = ProfessionalDetailsNavRoutes.Form.route
    ) {
        // Backing out of the form closes the whole activity, since the form is the bottom of the
        // nested stack. The lambda is remembered with the activity as its key, so recomposition
        // passes the same callback while the activity stays the same.
        composable(ProfessionalDetailsNavRoutes.Form.route) {
            ProfessionalDetailsScreen(
                viewModel = viewModel,
                navigation = { navHostController.navigate(it.route) },
                onBackPressed = remember(this@AccountNavHostEntry) { { finish() } },
            )
        }
        // The choice screens go back through the dispatcher rather than finish(). A registered
        // back handler, such as the one NavHost installs while its stack can pop, can then return
        // the user to the form instead of closing the activity.
        composable(ProfessionalDetailsNavRoutes.MultipleChoice.route) {
            ProfessionalDetailsMultipleChoiceScreen(
                viewModel = viewModel,
                onBackPressed = remember(this@AccountNavHostEntry) { { onBackPressedDispatcher.onBackPressed() } },
            )
        }
        // Uses the same dispatcher-based back handling as the multiple-choice screen, so leaving
        // it also returns through the nested stack.
        composable(ProfessionalDetailsNavRoutes.SingleChoice.route) {
            ProfessionalDetailsSingleChoiceScreen(
                viewModel = viewModel,
                onBackPressed = remember(this@AccountNavHostEntry) { { onBackPressedDispatcher.onBackPressed() } },
            )
        }
    }
}

/**
 * Account security takes only a close callback, remembered with the activity as its key, and that
 * callback finishes the activity.
 */
@Composable
internal fun AccountActivity.AccountNavHostSecurity() {
    AccountSecurityComponent(remember(this) { { finish() } })
}

class AccountActivity : AppCompatActivity() {

    companion object {
        /**
         * Key under which getCallingIntent stores the route string and onCreate reads it back.
         */
        const val EXTRA_ROUTE = "extra:route"

        /**
         * The route string is stored unchanged. It is interpreted only later, when
         * AccountDestination.getType maps it to the start destination.
         */
        fun getCallingIntent(context: Context, type: String): Intent {
            val intent = Intent(context, AccountActivity::class.java)
            intent.putExtra(EXTRA_ROUTE, type)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing intent, extras bundle or extra all collapse to an empty string, so getType
        // always receives a non-null value.
        val route = intent?.extras?.getString(EXTRA_ROUTE).orEmpty()
        setThemedContent {
            AccountNavHost(
                activity = this,
                startDestination = AccountDestination.getType(route)
            )
        }
    }

    @Composable
    private fun AccountNavHost(
        activity: AccountActivity,
        startDestination: AccountDestination
    ) {
        // Obtained outside the nav host, so it is not tied to any one destination. The host's
        // controller is built from this view model's navigator.
        val viewModel = koinViewModel<AccountViewModel>()
        val navHostController = rememberNavHostController(viewModel.navigator)
        // The start destination comes only from the intent extra. Each destination below builds
        // its own screen independently of the others.
        AnimatedNavHost(
            navController = navHostController,
            startDestination = startDestination
        ) {
            composable(AccountDestination.PersonalData) {
                // Koin builds the view model with the activity as its parameter. The same pattern
                // repeats for the rewards, communication, vouchers and statements destinations.
                val personalDataViewModel = koinViewModel<PersonalDataViewModel> {
                    parametersOf(activity)
                }
                // Back finishes the activity rather than popping the host's stack, so leaving this
                // screen ends the whole account activity.
                PersonalDataComponent(
                    viewModel = personalDataViewModel,
                    onBack = { this@AccountActivity.finish() }
                )
            }

            composable(AccountDestination.ContactInformation) {
                val contactInformationViewModel = koinViewModel<ContactInformationViewModel> {
                    parametersOf(activity)
                }
                ContactInformationComponent(
                    viewModel = contactInformationViewModel,
                    onBack = { this@AccountActivity.finish() }
                )
            }

            composable(AccountDestination.ProfessionalDetails) {
                // Delegates to the nested flow, passing the activity both as the extension
                // receiver and as the explicit argument.
                AccountNavHostEntry(activity)
            }

            composable(AccountDestination.AccountSecurity) {
                AccountNavHostSecurity()
            }

            composable(AccountDestination.TravelInformation) {
                // AccountNavHostContent is built with the activity for both of its arguments and
                // invoked with this destination's back stack entry.
                with(AccountNavHostContent(activity, activity)) { invoke(it) }
            }

            composable(AccountDestination.RewardsPreference) {
                val rewardsPreferenceViewModel = koinViewModel<RewardsPreferenceViewModel> {
                    parametersOf(activity)
                }
                RewardsPreferenceComponent(
                    viewModel = rewardsPreferenceViewModel,
                    onBack = { this@AccountActivity.finish() }
                )
            }

            composable(AccountDestination.CommunicationPreference) {
                val communicationPreferenceViewModel = koinViewModel<CommunicationPreferenceViewModel> {
                    parametersOf(activity)
                }
                CommunicationPreferenceComponent(
                    viewModel = communicationPreferenceViewModel,
                    onBack = { this@AccountActivity.finish() }
                )
            }

            composable(AccountDestination.MyVouchers) {
                val myVouchersViewModel = koinViewModel<MyVouchersViewModel> {
                    parametersOf(activity)
                }
                MyVouchersComponent(
                    viewModel = myVouchersViewModel,
                    onBack = { this@AccountActivity.finish() }
                )
            }

            // Statements comes from a separate package but follows the same pattern: a view model
            // built with the activity as parameter, and finish on back.
            composable(AccountDestination.Statements) {
                val statementsViewModel = koinViewModel<StatementsViewModel> {
                    parametersOf(activity)
                }
                StatementsComponent(
                    viewModel = statementsViewModel,
                    onBack = { this@AccountActivity.finish() }
                )
            }
        }
    }
}
