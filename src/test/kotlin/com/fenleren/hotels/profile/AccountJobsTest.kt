package com.fenleren.hotels.profile

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.fenleren.hotels.AppDriver
import com.fenleren.hotels.benefitsloyalty.highlighted.HighlightedBenefitsActivity
import com.fenleren.hotels.benefitsloyalty.logged_in.ui.BenefitsLoggedInActivity
import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.main.MenuItem
import com.fenleren.hotels.main.view.MainActivity
import com.fenleren.hotels.mfa.ui.MFAArgs
import com.fenleren.hotels.mfa.ui.MFACodeEvent
import com.fenleren.hotels.mfa.ui.MFACodeViewModel
import com.fenleren.hotels.navigation.ComposeActivity
import com.fenleren.hotels.profile.account_security.viewmodel.ChangeEmailViewModel
import com.fenleren.hotels.profile.myaccount.view.MyAccountLoyaltyFragment
import com.fenleren.hotels.profile.myaccount.view.MyAccountUIEvent
import com.fenleren.hotels.profile.myaccount.viewmodel.MyAccountViewModel
import com.fenleren.hotels.profile.myprofile.domain.ProfileService
import com.fenleren.hotels.profile.navigation.AccountActivity
import com.fenleren.hotels.profile.navigation.AccountDestination
import com.fenleren.hotels.profile.points_transfer.ui.PointsTransferActivity
import com.fenleren.hotels.profile.signin.domain.SignInService
import com.fenleren.hotels.splash.view.SplashActivity
import com.fenleren.hotels.stubs.backend.mfaCodes
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The signed-in member's account jobs, from the app's own screens and Koin, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppDriver.startBackend()
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = AppDriver.stopApp()

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val koin get() = GlobalContext.get()

    private fun signIn(user: String = "ana.garcia@mail.example", password: String = "Sunny-Beach-2026") =
        assertTrue(runBlocking { koin.get<SignInService>().signIn(user, password) }.isRight())

    private fun open(destination: AccountDestination): ActivityController<AccountActivity> =
        Robolectric.buildActivity(AccountActivity::class.java, AccountActivity.getCallingIntent(app, destination.route)).setup()

    /** Screens with endless animations never idle: the test moves the compose clock itself. */
    @Before
    fun clock() {
        compose.mainClock.autoAdvance = false
    }

    private fun shows(text: String, substring: Boolean = false) = AppDriver.waitUntil(10) {
        compose.mainClock.advanceTimeBy(100)
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
    }

    /** The member's profile as the app reads it from the back end. */
    private fun profile(): CustomerProfile = runBlocking { koin.get<ProfileService>().getProfile() }.right().get()

    private fun points(): Int? = runBlocking {
        koin.get<LoyaltyCustomerRepository>().me(koin.get<UserPreferencesRepository>().getUserPreferences().right().get().token)
    }.right().get().point

    /** Signs in, starts the app from its launcher and opens the profile tab: the dashboard. */
    private fun dashboard(): MainActivity {
        signIn()
        val preferences = koin.get<PreferencesHelper>()
        preferences.saveSettingsPreferences(preferences.getSettingsPreferences().copy(firstLauncher = false))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        assertTrue(AppDriver.waitUntil { shadowOf(splash).peekNextStartedActivity() != null })
        val main = AppDriver.next(splash, MainActivity::class.java)!!
        val tabs = { AppDriver.find(main.window.decorView, BottomNavigationView::class.java) }
        assertTrue(AppDriver.waitUntil { (tabs()?.menu?.size() ?: 0) == 5 })
        tabs()!!.selectedItemId = MenuItem.MenuPosition.Profile.id
        assertTrue(shows("Ana", substring = true))
        return main
    }

    @Test
    fun `the profile tab shows the member's dashboard`() {
        dashboard()
        assertTrue(shows("6015 0000 0000 0011", substring = true))
    }

    @Test
    fun `personal data is saved`() {
        signIn()
        open(AccountDestination.PersonalData)
        assertTrue(shows("Ana Garcia"))
        compose.onNodeWithText("Valencia").performTextReplacement("Sevilla")
        compose.onNodeWithText("Save").performClick()
        assertTrue(AppDriver.waitUntil { profile().placeOfBirth == "Sevilla" })
    }

    @Test
    fun `a new phone of a member with MFA is saved once the code sent to it is entered`() {
        signIn()
        open(AccountDestination.ContactInformation)
        assertTrue(shows("600000111"))
        compose.onNodeWithText("600000111").performTextReplacement("600000999")
        compose.onNodeWithText("Save").performClick()
        assertTrue(AppDriver.waitUntil { shadowOf(app).peekNextStartedActivity() != null })
        val intent = shadowOf(app).nextStartedActivity
        val mfa = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        @Suppress("DEPRECATION")
        val args = intent.getParcelableExtra<MFAArgs>("extra:navigation_args")!!
        val code = koin.get<MFACodeViewModel> { parametersOf(mfa, args) }
        assertEquals("600000111", profile().telephone?.number)
        mfaCodes.getValue("6015000000000011").forEachIndexed { i, digit -> code.event(MFACodeEvent.DigitChanged(i, digit.digitToInt())) }
        assertTrue(AppDriver.waitUntil { profile().telephone?.number == "600000999" })
    }

    @Test
    fun `professional details open without an error`() {
        signIn()
        open(AccountDestination.ProfessionalDetails)
        assertTrue(shows("Professional role"))
        compose.mainClock.advanceTimeBy(1000)
        assertTrue(compose.onAllNodesWithText("Generic error").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun `account security shows the e-mail and changes it`() {
        signIn("max.weber@mail.example", "Quiet-River-77")
        val screen = open(AccountDestination.AccountSecurity).get()
        assertTrue(shows("max.weber@mail.example", substring = true))
        koin.get<ChangeEmailViewModel> { parametersOf(screen) }.updateEmail("max.w@mail.example", marketingConsent = false)
        assertTrue(AppDriver.waitUntil { profile().email == "max.w@mail.example" })
    }

    @Test
    fun `travel information shows the member's documents`() {
        signIn()
        open(AccountDestination.TravelInformation)
        assertTrue(shows("No travel document added"))
    }

    @Test
    fun `rewards preferences show how the member earns`() {
        signIn()
        open(AccountDestination.RewardsPreference)
        assertTrue(shows("Hotel rewards points", substring = true))
    }

    @Test
    fun `communication preferences show the consents`() {
        signIn()
        open(AccountDestination.CommunicationPreference)
        assertTrue(shows("Sms"))
    }

    @Test
    fun `the points statement lists earned and redeemed points`() {
        signIn()
        open(AccountDestination.Statements)
        assertTrue(shows("+ 5,200", substring = true))
        assertTrue(shows("- 15,000", substring = true))
    }

    @Test
    fun `my vouchers lists the member's codes`() {
        signIn()
        open(AccountDestination.MyVouchers)
        assertTrue(shows("VCH-ANA-NIGHT", substring = true))
    }

    @Test
    fun `points go to another member`() {
        signIn()
        Robolectric.buildActivity(PointsTransferActivity::class.java, Intent(app, PointsTransferActivity::class.java)).setup()
        assertTrue(shows("48,250"))
        compose.onNodeWithText("Transfer form destination number").performTextInput("6015000000000045")
        compose.onNodeWithText("Transfer form destination email").performTextInput("sofia.rossi@mail.example")
        compose.onNodeWithText("Transfer form quantity").performTextInput("1000")
        // Below the robolectric window's fold: pressed through their click actions.
        compose.onNode(isToggleable()).performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("TRANSFER FORM CTA").performSemanticsAction(SemanticsActions.OnClick)
        assertTrue(AppDriver.waitUntil(8) { points() == 47250 })
    }

    @Test
    fun `tier benefits are shown to guests and members`() {
        Robolectric.buildActivity(HighlightedBenefitsActivity::class.java, Intent(app, HighlightedBenefitsActivity::class.java)).setup()
        assertTrue(shows("Member rates"))
        signIn()
        Robolectric.buildActivity(BenefitsLoggedInActivity::class.java, Intent(app, BenefitsLoggedInActivity::class.java)).setup()
        assertTrue(shows("Why join"))
    }

    @Test
    fun `signing out from the dashboard ends the session`() {
        val dashboard = dashboard().supportFragmentManager.fragments.first { it is MyAccountLoyaltyFragment }
        koin.get<MyAccountViewModel> { parametersOf(dashboard) }.onUIEvent(MyAccountUIEvent.Logout)
        assertTrue(AppDriver.waitUntil { runBlocking { koin.get<UserPreferencesRepository>().getUserPreferences() }.isLeft() })
    }
}
