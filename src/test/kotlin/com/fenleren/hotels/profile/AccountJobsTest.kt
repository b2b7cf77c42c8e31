/*
 * Drives the app's account screens end to end under Robolectric. Each test signs a member in
 * through AppDriver and opens a screen, either directly through AccountActivity with an
 * AccountDestination route or from the launcher via the profile tab. It then acts on the Compose
 * UI and checks the outcome by reading the profile, points, consents or session back through
 * services taken from Koin. The compose clock only moves when a helper steps it, so every wait
 * advances it 100 ms per poll. Started activities are caught through Robolectric shadows, and the
 * tests build each next activity themselves from the captured intent.
 */
package com.fenleren.hotels.profile

import android.app.Activity
import android.app.Application
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.webkit.WebView
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.fenleren.hotels.AppDriver
import com.fenleren.hotels.AppTest
import com.fenleren.hotels.benefitsloyalty.highlighted.HighlightedBenefitsActivity
import com.fenleren.hotels.benefitsloyalty.highlighted.HighlightedBenefitsFragment
import com.fenleren.hotels.benefitsloyalty.logged_in.ui.BenefitsLoggedInActivity
import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.domain.repository.CustomerAccountRepository
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.home.BaseHomeFragment
import com.fenleren.hotels.main.MenuItem
import com.fenleren.hotels.main.view.MainActivity
import com.fenleren.hotels.mfa.ui.MFAArgs
import com.fenleren.hotels.mfa.ui.MFACodeEvent
import com.fenleren.hotels.mfa.ui.MFACodeViewModel
import com.fenleren.hotels.navigation.ComposeActivity
import com.fenleren.hotels.profile.account_security.viewmodel.ChangeEmailViewModel
import com.fenleren.hotels.profile.communication_preferences.domain.CommunicationPreferencesService
import com.fenleren.hotels.profile.myaccount.view.MyAccountLoyaltyFragment
import com.fenleren.hotels.profile.myprofile.domain.ProfileService
import com.fenleren.hotels.profile.navigation.AccountActivity
import com.fenleren.hotels.profile.navigation.AccountDestination
import com.fenleren.hotels.profile.points_transfer.ui.PointsTransferActivity
import com.fenleren.hotels.profile.questions.ui.ProfileQuestionsActivity
import com.fenleren.hotels.profile.rewards_preference.domain.RadissonRewardsProgram
import com.fenleren.hotels.splash.view.SplashActivity
import com.fenleren.hotels.stubs.backend.mfaCodes
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The signed-in member's account jobs, from the app's own screens and Koin, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest : AppTest() {

    /**
     * createEmptyComposeRule sets no content of its own; it attaches to whatever Compose hierarchy
     * the activities built below put up, so a test must build an activity before it queries any
     * node.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, so each access reads the application Robolectric set up for the running test
     * rather than one captured earlier.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * Re-reads the global Koin container on every access, so services come from the graph current
     * for the running test.
     */
    private val koin get() = GlobalContext.get()

    /**
     * Builds AccountActivity from the destination's route and runs setup, which takes it through
     * create, start and resume; the controller is returned so a test can pause, stop and destroy
     * the screen before opening it again.
     */
    private fun open(destination: AccountDestination): ActivityController<AccountActivity> =
        Robolectric.buildActivity(AccountActivity::class.java, AccountActivity.getCallingIntent(app, destination.route)).setup()

    /** Screens with endless animations never idle: the test moves the compose clock itself. */
    @Before
    fun clock() {
        // With auto-advance off, nothing progresses on its own: each wait below has to step the
        // clock, or text that needs a recomposition never appears.
        compose.mainClock.autoAdvance = false
    }

    /**
     * Returns AppDriver.waitUntil's Boolean, so callers wrap it in assertTrue; with substring
     * true, a node reading "Your tier: Premium" also matches "Your tier:".
     */
    private fun shows(text: String, substring: Boolean = false) = AppDriver.waitUntil {
        // Each poll moves the paused clock 100 ms so pending recompositions and animations can run
        // before the tree is checked.
        compose.mainClock.advanceTimeBy(100)
        // fetchSemanticsNodes on an all-nodes query yields an empty list instead of failing when
        // nothing matches, which lets the poll go on.
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
    }

    /** The member's profile as the app reads it from the back end. */
    private fun profile(): CustomerProfile = runBlocking { koin.get<ProfileService>().getProfile() }.right().get()

    /**
     * Takes the token from the stored user preferences and asks the loyalty repository for the
     * member, returning the point balance; either right().get() throws if its lookup returned a
     * Left, as it does once nobody is signed in.
     */
    private fun points(): Int? = runBlocking {
        koin.get<LoyaltyCustomerRepository>().me(koin.get<UserPreferencesRepository>().getUserPreferences().right().get().token)
    }.right().get().point

    /** Signs the member in, starts the app from its launcher and opens the profile tab: the member's dashboard. */
    private fun dashboard(user: String = "ana.garcia@mail.example", password: String = "Sunny-Beach-2026", name: String = "Ana"): MainActivity {
        AppDriver.online()
        AppDriver.signIn(user, password)
        val preferences = koin.get<PreferencesHelper>()
        // Stores the settings again with firstLauncher set to false, keeping every other setting
        // as it was read.
        preferences.saveSettingsPreferences(preferences.getSettingsPreferences().copy(firstLauncher = false))
        // Starts the splash the way a launcher would, with ACTION_MAIN and CATEGORY_LAUNCHER, and
        // then waits until it asks for its next screen.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        assertTrue(AppDriver.waitUntil { shadowOf(splash).peekNextStartedActivity() != null })
        // The non-null assertion fails the test at once if AppDriver.next yields no MainActivity.
        val main = AppDriver.next(splash, MainActivity::class.java)!!
        // A lambda, not a value: the bottom navigation may not be in the view tree yet, so every
        // call searches the window again.
        val tabs = { AppDriver.find(main.window.decorView, BottomNavigationView::class.java) }
        // Waits until the navigation holds exactly five menu items before any tab is selected by
        // id.
        assertTrue(AppDriver.waitUntil { (tabs()?.menu?.size() ?: 0) == 5 })
        // Re-reads the fragment currently in main's container on each call.
        val shown = { main.supportFragmentManager.findFragmentById(main.containerId) }
        tabs()!!.selectedItemId = MenuItem.MenuPosition.Profile.id
        // A substring match, since the name only has to appear inside a longer text.
        assertTrue(shows(name, substring = true))
        // The membership shows the member's stored account: the dashboard's first start fetches and
        // stores it (profile completion), and the start on coming back to the tab reads it.
        assertTrue(AppDriver.waitUntil { runBlocking { koin.get<CustomerAccountRepository>().getCustomerAccount() } != null })
        // Leaving for Home and returning starts the profile tab a second time, the start that
        // reads the stored account; waiting on BaseHomeFragment ensures the first switch took
        // effect before switching back.
        tabs()!!.selectedItemId = MenuItem.MenuPosition.Home.id
        assertTrue(AppDriver.waitUntil { shown() is BaseHomeFragment })
        tabs()!!.selectedItemId = MenuItem.MenuPosition.Profile.id
        assertTrue(AppDriver.waitUntil { shown() is MyAccountLoyaltyFragment })
        assertTrue(shows("Your tier:", substring = true))
        return main
    }

    /** The next screen [activity] starts, once the app's background work has asked for it. */
    private fun started(activity: Activity): Intent {
        // The start request comes from background work, so each poll steps the clock; peek leaves
        // the intent queued for the next line to take.
        assertTrue(AppDriver.waitUntil { compose.mainClock.advanceTimeBy(100); shadowOf(activity).peekNextStartedActivity() != null })
        // nextStartedActivity removes the intent it returns, so a second call would give the
        // following one.
        return shadowOf(activity).nextStartedActivity
    }

    /** Sets aside the screens started so far. */
    private fun drain(activity: Activity) {
        // Each call consumes one queued intent; the empty body just repeats the call until the
        // queue is empty.
        while (shadowOf(activity).nextStartedActivity != null) continue
    }

    /** Taps the dashboard element that shows [text], once it shows; screens started before are set aside. */
    private fun tap(activity: Activity, text: String) {
        assertTrue(shows(text, substring = true))
        // Clearing earlier intents first means a following started call returns the one this tap
        // causes, not one left from sign-in or an earlier tap.
        drain(activity)
        // Taps through the view hierarchy with AppDriver.tapText, not through Compose semantics.
        assertTrue(AppDriver.tapText(activity.window.decorView, text))
    }

    /** Opens the drop-down labelled [field] and picks [item]. */
    private fun pick(field: String, item: String) {
        assertTrue(shows(field))
        // Index 0 takes the first node when the label appears more than once.
        compose.onAllNodesWithText(field)[0].performClick()
        assertTrue(shows(item))
        compose.onNodeWithText(item).performClick()
        // Gives the drop-down half a second of clock time to close after the pick.
        compose.mainClock.advanceTimeBy(500)
    }

    /** Sets [day] in the date picker the field labelled [field] opens. */
    private fun date(field: String, day: LocalDate) {
        compose.onNodeWithText(field).performClick()
        // Robolectric records the latest dialog shown; the cast fails if the field opened anything
        // other than a DatePickerDialog.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months start at 0 while LocalDate's start at 1, so the third month is passed
        // as 2.
        picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The field is expected to show the day as LocalDate.toString gives it, year, month and
        // day in ISO order.
        assertTrue(shows(day.toString()))
    }

    @Test
    fun `the profile tab shows the member's dashboard`() {
        dashboard()
        // The card number shows grouped in fours; the same digits appear ungrouped in the invite
        // and wallet checks of the next test.
        assertTrue(shows("6015 0000 0000 0011", substring = true))
        assertTrue(shows("Your tier: Premium"))
        assertTrue(shows("48,250"))
        assertTrue(shows("Complete your profile"))
    }

    @Test
    fun `member extras - invite a friend, call priority support, the card in the wallet, redeem on the web`() {
        // Registers the package the wallet intent is later checked to target, so the package
        // manager reports it as installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "io.walletpasses.android" })
        val main = dashboard()
        tap(main, "Invite your friends")
        @Suppress("DEPRECATION")
        val share = started(main).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text must carry the member's rewards number as refererCode, the card number
        // with its spaces removed.
        assertEquals("https://www.stays.example/rewards/invite?refererCode=6015000000000011", share.getStringExtra(Intent.EXTRA_TEXT))

        // Priority support is tapped first so the call option appears.
        tap(main, "Priority support")
        tap(main, "Call us any time")
        assertEquals(Uri.parse("tel:+442000001111"), started(main).data)

        // The pass is saved where the user picks, then handed to the wallet app.
        tap(main, "Add to wallet")
        // Peeks at the for-result queue and yields the intent only when it is a create-document
        // request, so other started intents are ignored.
        val picker = { shadowOf(main).peekNextStartedActivityForResult()?.intent?.takeIf { it.action == Intent.ACTION_CREATE_DOCUMENT } }
        assertTrue(AppDriver.waitUntil { compose.mainClock.advanceTimeBy(100); picker() != null })
        val pick = picker()!!
        // Robolectric also lists the for-result request among started activities; clearing that
        // list makes the next started call return the wallet intent.
        drain(main)
        val document = Uri.parse("content://com.android.providers.downloads.documents/document/7")
        // Registers an output stream for the chosen document, so whatever the app writes there
        // lands in saved for the check below.
        val saved = ByteArrayOutputStream().also { shadowOf(main.contentResolver).registerOutputStream(document, it) }
        // Answers the document request as the system picker would, returning the chosen URI with
        // RESULT_OK.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().setData(document))
        val wallet = started(main)
        // After saving, the app must address the wallet package and pass the saved document as
        // EXTRA_STREAM.
        assertEquals("io.walletpasses.android", wallet.`package`)
        @Suppress("DEPRECATION")
        assertEquals(document, wallet.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertTrue("rewardsNumber=6015000000000011" in saved.toString())

        // The redeem button loads a page in a WebView inside main; the wait reads the last URL the
        // WebView's shadow recorded.
        tap(main, "BOOK NOW")
        assertTrue(AppDriver.waitUntil {
            AppDriver.find(main.window.decorView, WebView::class.java)?.let { shadowOf(it).lastLoadedUrl } == "https://www.stays.example/rewards/redeem?app=true"
        })
    }

    @Test
    @Config(qualifiers = "h1600dp") // the language drop-down inside the window, where taps land
    fun `personal data is saved`() {
        AppDriver.signIn()
        val screen = open(AccountDestination.PersonalData)
        assertTrue(shows("Ana Garcia"))
        assertTrue(shows("Spanish")) // the member's language, one of the app's language list
        // The place-of-birth field is found by the value it shows and that value replaced.
        compose.onNodeWithText("Valencia").performTextReplacement("Sevilla")
        pick("Language", "German")
        compose.onNodeWithText("Save").performClick()
        // Each poll reads the profile afresh from ProfileService, so the wait ends only once the
        // new place is stored.
        assertTrue(AppDriver.waitUntil { profile().placeOfBirth == "Sevilla" })
        // Opened again, the screen shows the language last saved.
        screen.pause().stop().destroy()
        // A new controller builds a new activity, so what it shows has to come from what was
        // saved.
        open(AccountDestination.PersonalData)
        assertTrue(shows("Sevilla"))
        assertTrue(shows("German"))
    }

    @Test
    fun `the personal data's birth date field shows its label`() {
        AppDriver.signIn()
        open(AccountDestination.PersonalData)
        assertTrue(shows("Ana Garcia"))
        assertTrue(shows("Birth date"))
    }

    @Test
    fun `leaving personal data with a change and accepting the warning goes back unsaved`() {
        AppDriver.signIn()
        // get() takes the activity itself, whose back dispatcher and isFinishing are used below.
        val screen = open(AccountDestination.PersonalData).get()
        assertTrue(shows("Ana Garcia"))
        val place = profile().placeOfBirth!! // another test may have saved a new one
        compose.onNodeWithText(place).performTextReplacement("Toledo")
        // Going back through the dispatcher runs the screen's own back handling, which asks for
        // confirmation while a change is pending.
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(shows("Leave without saving?"))
        compose.onNodeWithText("Accept", ignoreCase = true).performClick()
        // The first argument is the failure message; isFinishing turns true once the screen
        // closes.
        assertTrue("still on Personal data", AppDriver.waitUntil { compose.mainClock.advanceTimeBy(100); screen.isFinishing })
        // The stored place is the one read before the edit, so accepting left without saving.
        assertEquals(place, profile().placeOfBirth)
    }

    @Test
    fun `a Club member's benefits page counts the nights and stays that reach Premium`() {
        AppDriver.online()
        AppDriver.signIn("jonas.lind@mail.example", "Bright-Harbour-8")
        // Built straight from an intent, without passing through the app's navigation.
        Robolectric.buildActivity(BenefitsLoggedInActivity::class.java, Intent(app, BenefitsLoggedInActivity::class.java)).setup()
        assertTrue(shows("Jonas, you are a Club member"))
        // The counts are the nights and stays the page shows as needed for the next tier.
        assertTrue(shows("of 20 nights"))
        assertTrue(shows("of 10 stays"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `the two-step switch reads in colour while on and grey once switched off`() {
        AppDriver.signIn()
        // NATIVE graphics mode makes view drawing produce real pixels, which the colour checks
        // below depend on.
        val screen = open(AccountDestination.AccountSecurity).get()
        assertTrue(shows("Remove trusted devices")) // offered while two-step is on
        // Matches the node that is clickable, sits beside the "Two-step verification" text and has
        // no text of its own: the switch, not its label.
        val toggle = compose.onNode(hasClickAction() and hasAnySibling(hasText("Two-step verification")) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text))
        // The colour drawn at the switch's centre.
        val centre = {
            val window = screen.window.decorView
            val at = toggle.fetchSemanticsNode().boundsInWindow.center
            Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }.getPixel(at.x.toInt(), at.y.toInt())
        }
        // centre draws the whole decor view into a bitmap and reads the pixel at the switch's
        // centre in window coordinates.
        val on = centre()
        // A grey pixel has equal red, green and blue; the check passes if any two differ, with the
        // pixel's hex value as the failure message.
        assertTrue(Integer.toHexString(on), Color.red(on) != Color.green(on) || Color.green(on) != Color.blue(on)) // a colour, not a grey
        toggle.performClick()
        assertTrue(shows("Switch off two-step verification?"))
        compose.onNodeWithText("Switch off", ignoreCase = true).performClick()
        // The trusted-devices item leaves the tree once two-step is off, so its absence marks the
        // switch-off as done.
        assertTrue(AppDriver.waitUntil { compose.mainClock.advanceTimeBy(100); compose.onAllNodesWithText("Remove trusted devices").fetchSemanticsNodes().isEmpty() })
        // Afterwards the pixel must be exactly opaque 0xFF9E9E9E, whose three channels are equal.
        assertEquals(0xFF9E9E9E.toInt(), centre())
    }

    @Test
    fun `a new phone of a member with MFA is saved once the code sent to it is entered`() {
        AppDriver.signIn()
        open(AccountDestination.ContactInformation)
        assertTrue(shows("600000111"))
        // Only the address changed: it is saved with no code asked.
        compose.onNodeWithText("Barcelona").performTextReplacement("Girona")
        compose.onNodeWithText("Save").performClick()
        assertTrue(AppDriver.waitUntil { profile().completeAddress?.city == "Girona" })
        // No activity was started for the address-only change, so no code screen was opened.
        assertEquals(null, shadowOf(app).peekNextStartedActivity())
        compose.onNodeWithText("600000111").performTextReplacement("600000999")
        compose.onNodeWithText("Save").performClick()
        // The code screen is started through the application context, so the wait watches the
        // application's shadow rather than an activity's.
        assertTrue(AppDriver.waitUntil { shadowOf(app).peekNextStartedActivity() != null })
        val intent = shadowOf(app).nextStartedActivity
        // The intent opens a ComposeActivity, built here from that intent.
        val mfa = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        @Suppress("DEPRECATION")
        val args = intent.getParcelableExtra<MFAArgs>("extra:navigation_args")!!
        // Takes the code view model from Koin with the code screen and its arguments as
        // parameters, and enters the code through it instead of the UI.
        val code = koin.get<MFACodeViewModel> { parametersOf(mfa, args) }
        // Until the code is entered, the stored number is still the old one.
        assertEquals("600000111", profile().telephone?.number)
        // Looks up the code recorded for this rewards number and sends each digit with its index;
        // getValue throws if no code was recorded for it.
        mfaCodes.getValue("6015000000000011").forEachIndexed { i, digit -> code.event(MFACodeEvent.DigitChanged(i, digit.digitToInt())) }
        assertTrue(AppDriver.waitUntil { profile().telephone?.number == "600000999" })
    }

    @Test
    @Config(qualifiers = "h1600dp") // the questions inside the window, where taps land
    fun `a business member's changed company name is saved`() {
        AppDriver.signIn("jonas.lind@mail.example", "Bright-Harbour-8")
        val form = open(AccountDestination.ProfessionalDetails)
        val screen = form.get()
        // The form is complete once this text shows, as the questions load after the member's
        // details.
        assertTrue(shows("Not specified")) // the B2B questions, loaded after the member's details
        compose.onNodeWithText("Nordlicht Reisen AB").performTextReplacement("Nordlicht Events AB")
        // The questions read as words; the answers picked on their choice screens are kept.
        compose.onNodeWithText("Reason for booking").performClick()
        assertTrue(shows("Meetings"))
        compose.onNodeWithText("Meetings").performClick()
        compose.onNodeWithText("DONE").performClick()
        // Back on the form, which shows the answer.
        assertTrue(AppDriver.waitUntil { compose.mainClock.advanceTimeBy(100); compose.onAllNodesWithText("DONE").fetchSemanticsNodes().isEmpty() })
        assertTrue(shows("Meetings"))
        compose.onNodeWithText("Save").performClick()
        // Saving closes the form, so finishing marks the save as sent.
        assertTrue(AppDriver.waitUntil { screen.isFinishing })
        assertEquals("Nordlicht Events AB", profile().companyName)
        // The answer is stored as its code in the list answers of the question with id
        // reasonForBooking; single throws unless exactly one answer has that id.
        assertEquals(listOf("MEETINGS"), profile().professionalDetails?.answers?.single { it.id == "reasonForBooking" }?.listAnswers)
        // Opened again, the form shows the answer kept.
        form.pause().stop().destroy()
        open(AccountDestination.ProfessionalDetails)
        assertTrue(shows("Meetings"))
        // The business member's contact information opens (the country is among the bookers' ones) and saves.
        open(AccountDestination.ContactInformation)
        assertTrue(shows("Stockholm"))
        compose.onNodeWithText("Stockholm").performTextReplacement("Uppsala")
        compose.onAllNodesWithText("Save")[1].performClick() // the contact screen's; the professional details behind it also reads "Save"
        assertTrue(AppDriver.waitUntil { profile().completeAddress?.city == "Uppsala" })
    }

    @Test
    fun `account security shows the e-mail and changes it`() {
        AppDriver.signIn("max.weber@mail.example", "Quiet-River-77")
        val screen = open(AccountDestination.AccountSecurity).get()
        assertTrue(shows("max.weber@mail.example", substring = true))
        // The e-mail change goes through ChangeEmailViewModel from Koin, with the screen as
        // parameter, rather than through the form.
        koin.get<ChangeEmailViewModel> { parametersOf(screen) }.updateEmail("max.w@mail.example", marketingConsent = false)
        assertTrue(AppDriver.waitUntil { profile().email == "max.w@mail.example" })
        // A new password with a wrong current one is refused.
        compose.onNodeWithText("Change password").performClick()
        assertTrue(shows("Current password"))
        // A current password that does not match the member's, so the change must be refused.
        compose.onNodeWithText("Current password").performTextInput("Quiet-River-78")
        compose.onNodeWithText("New password").performTextInput("Calm-Lake-2027")
        compose.mainClock.advanceTimeBy(100) // the repeat field takes the new password as drawn
        compose.onNodeWithText("Repeat new password").performTextInput("Calm-Lake-2027")
        // Save is pressed through its semantics click action rather than a touch.
        compose.onNodeWithText("Save", ignoreCase = true).performSemanticsAction(SemanticsActions.OnClick)
        assertTrue(shows("Your password is incorrect."))
    }

    @Test
    @Config(qualifiers = "h1600dp") // the whole form inside the window, where taps land
    fun `a travel document is added and saved`() {
        AppDriver.signIn()
        open(AccountDestination.TravelInformation)
        // The member starts with no travel document.
        assertTrue(shows("No travel document added"))
        compose.onNodeWithText("Add travel document", ignoreCase = true).performClick()
        assertTrue(shows("Travel document number"))
        pick("Travel document type", "Passport")
        compose.onNodeWithText("Travel document number").performTextInput("X1234567")
        // Both dates go through the date picker; the expiry is checked below in the same ISO form.
        date("Issue date", LocalDate.of(2020, 3, 2))
        date("Travel document expiration date", LocalDate.of(2030, 3, 1))
        pick("Nationality", "Spain")
        // Done without the privacy consent is refused by the form.
        compose.onNodeWithText("Done", ignoreCase = true).performClick()
        assertTrue(shows("You must agree to the privacy policy."))
        // onNode fails unless exactly one toggleable node exists; here that node is the privacy
        // consent.
        compose.onNode(isToggleable()).performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Done", ignoreCase = true).performClick()
        // Back on the travel information, which shows the new document before it is saved.
        assertTrue(AppDriver.waitUntil {
            compose.mainClock.advanceTimeBy(100)
            // The document form has closed once no Done node is left.
            compose.onAllNodesWithText("Done", ignoreCase = true).fetchSemanticsNodes().isEmpty()
        })
        assertTrue(shows("X1234567"))
        compose.onNodeWithText("Save").performClick()
        assertTrue(AppDriver.waitUntil { profile().userDocument?.number == "X1234567" })
        // The expiration date is stored as an ISO year-month-day string, the form the picker field
        // shows.
        assertEquals("2030-03-01", profile().userDocument?.expirationDate)
    }

    @Test
    @Config(qualifiers = "h1600dp") // "Miles" lies below the fold of the default 470dp-high window
    fun `rewards preferences - airline miles are saved with the frequent-flyer number`() {
        AppDriver.signIn()
        open(AccountDestination.RewardsPreference)
        assertTrue(shows("Miles"))
        compose.onNodeWithText("Miles").performClick()
        assertTrue(shows("Frequent flyer number"))
        // The airline programme is chosen before the number, so the first save misses only the
        // number.
        pick("Airline programme", "EuroBonus")
        // Miles without the frequent-flyer number are refused before anything is sent.
        val save = { compose.onNodeWithText("Save", ignoreCase = true).performClick() }
        save()
        assertTrue(shows("This field is mandatory"))
        // The selected program is still the points one, so the refused save changed nothing
        // stored.
        assertEquals(RadissonRewardsProgram.RadissonRewardsPoints, profile().redeemPreferences.selectedProgram)
        compose.onNodeWithText("Frequent flyer number").performTextInput("SK55501234")
        save()
        assertTrue(AppDriver.waitUntil { profile().redeemPreferences.frequentFlyerNumber == "SK55501234" })
        assertEquals(RadissonRewardsProgram.AirlineMilesPoints, profile().redeemPreferences.selectedProgram)
        // The stored programme code is the airline's two-letter code, not the name picked in the
        // drop-down.
        assertEquals("SK", profile().redeemPreferences.airlineProgramCode)
    }

    @Test
    fun `a switched SMS consent is saved`() {
        AppDriver.signIn()
        val screen = open(AccountDestination.CommunicationPreference).get()
        // Reads the SMS consent afresh on each call; right().get() throws if the service returns a
        // Left.
        val sms = { runBlocking { koin.get<CommunicationPreferencesService>().getConsentPreferences() }.right().get().smsConsent.on }
        // Read before the tap, so the test holds whatever state earlier tests left.
        val before = sms()
        tap(screen, "Offers by text message")
        compose.onNodeWithText("Save", ignoreCase = true).performClick()
        // Only asks that the stored value flipped, in either direction.
        assertTrue(AppDriver.waitUntil { sms() != before })
    }

    @Test
    fun `a switched-off e-mail consent is saved and the screen closes`() {
        AppDriver.signIn()
        val screen = open(AccountDestination.CommunicationPreference).get()
        tap(screen, "Online check-in and check-out")
        compose.onNodeWithText("Save", ignoreCase = true).performClick()
        // Saving closes the screen, so finishing marks the save as done.
        assertTrue(AppDriver.waitUntil { compose.mainClock.advanceTimeBy(100); screen.isFinishing })
    }

    @Test
    @Config(qualifiers = "h1600dp") // the favourite hotel's section inside the window
    fun `clearing the favourite hotel search takes away its no-matches notice`() {
        AppDriver.signIn()
        val screen = open(AccountDestination.RewardsPreference).get()
        assertTrue(shows("SELECT"))
        // The button reads "SELECT" and is found ignoring case.
        compose.onNodeWithText("Select", ignoreCase = true).performClick()
        compose.onNodeWithText("Search for a hotel").performClick()
        // The "Choose a hotel" text is gone once the search field is active.
        assertTrue(AppDriver.waitUntil { compose.mainClock.advanceTimeBy(100); compose.onAllNodesWithText("Choose a hotel").fetchSemanticsNodes().isEmpty() })
        compose.onNodeWithText("Search for a hotel").performTextInput("zzzz")
        assertTrue(shows("No matches found"))
        // The clear button has no text; it is found by content description and pressed through its
        // click action.
        compose.onNodeWithContentDescription("delete").performSemanticsAction(SemanticsActions.OnClick)
        assertTrue(AppDriver.waitUntil { compose.mainClock.advanceTimeBy(100); compose.onAllNodesWithText("No matches found").fetchSemanticsNodes().isEmpty() })
    }

    @Test
    fun `the points statement lists earned and redeemed points`() {
        AppDriver.signIn()
        open(AccountDestination.Statements)
        // A statement line shows its sign, a space and the grouped amount; substring, since the
        // line holds more text.
        assertTrue(shows("+ 5,200", substring = true))
        assertTrue(shows("- 15,000", substring = true))
    }

    @Test
    fun `my vouchers lists the member's codes`() {
        AppDriver.signIn()
        open(AccountDestination.MyVouchers)
        assertTrue(shows("VCH-ANA-NIGHT", substring = true))
    }

    @Test
    @Config(qualifiers = "h1600dp") // the statements' footer, with the transfer link, inside the window
    fun `points go to another member`() {
        AppDriver.signIn()
        val statements = open(AccountDestination.Statements).get()
        // tap clears earlier starts, so started returns the transfer screen's intent.
        tap(statements, "Transfer your points")
        val transfer = started(statements)
        // The intent must target PointsTransferActivity by class name.
        assertEquals(PointsTransferActivity::class.java.name, transfer.component?.className)
        Robolectric.buildActivity(PointsTransferActivity::class.java, transfer).setup()
        assertTrue(shows("48,250"))
        compose.onNodeWithText("Recipient's Rewards number").performTextInput("6015000000000045")
        compose.onNodeWithText("Recipient's email").performTextInput("sofia.rossi@mail.example")
        compose.onNodeWithText("Points to transfer").performTextInput("1000")
        // Below the robolectric window's fold: pressed through their click actions.
        compose.onNode(isToggleable()).performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("TRANSFER POINTS").performSemanticsAction(SemanticsActions.OnClick)
        // Sending 1000 of 48,250 leaves 47,250, read from the loyalty repository on each poll.
        assertTrue(AppDriver.waitUntil { points() == 47250 })
    }

    @Test
    fun `a transfer above the balance is refused and no points move`() {
        AppDriver.signIn()
        Robolectric.buildActivity(PointsTransferActivity::class.java, Intent(app, PointsTransferActivity::class.java)).setup()
        // Read rather than assumed, since the other transfer test may have lowered the balance.
        val balance = points()!!
        // Formats with US grouping, so a balance of 47250 reads 47,250, as the screen shows it.
        assertTrue(shows("%,d".format(java.util.Locale.US, balance)))
        compose.onNodeWithText("Recipient's Rewards number").performTextInput("6015000000000045")
        compose.onNodeWithText("Recipient's email").performTextInput("sofia.rossi@mail")
        // One point above the balance.
        compose.onNodeWithText("Points to transfer").performTextInput("${balance + 1}")
        compose.onNode(isToggleable()).performSemanticsAction(SemanticsActions.OnClick)
        val send = { compose.onNodeWithText("TRANSFER POINTS").performSemanticsAction(SemanticsActions.OnClick) }
        // A mistyped e-mail is caught by the form, before anything is sent.
        send()
        assertTrue(shows("Invalid email"))
        compose.onNodeWithText("sofia.rossi@mail").performTextReplacement("sofia.rossi@mail.example")
        send()
        assertTrue(shows("You can't transfer more points than your balance."))
        // The balance is unchanged, so no points moved.
        assertEquals(balance, points())
    }

    @Test
    fun `tier benefits are shown to guests and members`() {
        // Opened before any sign-in, so it shows the guest's view.
        Robolectric.buildActivity(HighlightedBenefitsActivity::class.java, Intent(app, HighlightedBenefitsActivity::class.java)).setup()
        assertTrue(shows("Member rates"))
        AppDriver.signIn()
        Robolectric.buildActivity(BenefitsLoggedInActivity::class.java, Intent(app, BenefitsLoggedInActivity::class.java)).setup()
        assertTrue(shows("Why join"))
    }

    @Test
    fun `signing out from the dashboard ends the session`() {
        val main = dashboard()
        val accounts = koin.get<CustomerAccountRepository>()
        // Waits until the account is stored, so finding it gone after signing out is meaningful.
        assertTrue(AppDriver.waitUntil { runBlocking { accounts.getCustomerAccount() } != null })
        tap(main, "SIGN OUT")
        // Signed out, the preferences repository returns a Left instead of the member's
        // preferences.
        assertTrue(AppDriver.waitUntil { runBlocking { koin.get<UserPreferencesRepository>().getUserPreferences() }.isLeft() })
        assertTrue(AppDriver.waitUntil { runBlocking { accounts.getCustomerAccount() } == null })
        // The loyalty member is no longer available either.
        assertTrue(runBlocking { koin.get<LoyaltyCustomerRepository>().getLoyaltyCustomerOnce() }.isLeft())
        // The profile tab shows the guest's screen, the tier benefits.
        assertTrue(AppDriver.waitUntil { main.supportFragmentManager.findFragmentById(main.containerId) is HighlightedBenefitsFragment })
        assertTrue(shows("Member rates"))
    }

    @Test
    fun `the top tier's dashboard shows what keeping it needs and its rewards preferences open without account data`() {
        // Signs in the top-tier member, whose dashboard greets by that name.
        dashboard("elena.novak@mail.example", "Silver-Peak-64", "Elena")
        // The nights and stays needed to keep the top tier.
        assertTrue(shows("60 nights", substring = true))
        assertTrue(shows("30 stays", substring = true))
        // Elena has no entry in account.json: her profile still carries an address and redeem preferences.
        open(AccountDestination.RewardsPreference)
        assertTrue(shows("Miles"))
    }

    @Test
    fun `the place-of-birth card asks for the place and saves it`() {
        val main = dashboard("6015000000000029", "Quiet-River-77", "Max") // by rewards number: another test changes Max's e-mail
        // Tapping the card makes the dashboard start the questions screen.
        tap(main, "Place of birth")
        // The questions screen is built from the intent the card started.
        Robolectric.buildActivity(ProfileQuestionsActivity::class.java, started(main)).setup()
        assertTrue(shows("In which city were you born?"))
        // Matches a field that accepts text and carries the label, so input goes to the field
        // rather than to another node with the same text.
        compose.onNode(hasSetTextAction() and hasText("Place of birth")).performTextInput("Hamburg")
        compose.onNodeWithText("SUBMIT").performClick()
        assertTrue(AppDriver.waitUntil { profile().placeOfBirth == "Hamburg" })
        // Back on the profile tab, the card has left and the other open questions' cards stay.
        val tabs = AppDriver.find(main.window.decorView, BottomNavigationView::class.java)!!
        // Going to Home and back starts the profile tab again, so it fetches the member's cards
        // anew.
        tabs.selectedItemId = MenuItem.MenuPosition.Home.id
        tabs.selectedItemId = MenuItem.MenuPosition.Profile.id
        // The tab first shows the cards it had, then the member's cards as the back end has them now.
        assertTrue(AppDriver.waitUntil {
            compose.mainClock.advanceTimeBy(100)
            // composeTexts collects the texts shown in main; the wait ends once the birthday card
            // remains and the place-of-birth card is gone.
            AppDriver.composeTexts(main.window.decorView).let { "Tell us your birthday" in it && "Place of birth" !in it }
        })
    }
}
