/*
 * Drives sign-in, the two-step code, closing the sign-in screen, the forgotten password, joining
 * and guest activation end to end under Robolectric, taking services and view models from the
 * app's global Koin container. Each test builds its screens through Robolectric activity
 * controllers and acts on them through view models, Compose semantics actions or simulated taps.
 * It then uses AppDriver.waitUntil to wait for a state, a finished activity or a record on the
 * back end. Private helpers find Compose nodes by test tag across every window, so drop-down menus
 * that open in their own window can be reached. Back-end and session state carries from step to
 * step, which is why signOut sits between sign-ins.
 */
package com.fenleren.hotels.profile.signin

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.fenleren.hotels.AppDriver
import com.fenleren.hotels.AppTest
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.isApiProblem
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.enrollment_confirmation.domain.EnrollmentConfirmationService
import com.fenleren.hotels.joinrewardsloyalty.domain.EnrollWithPasswordInput
import com.fenleren.hotels.joinrewardsloyalty.domain.JoinService
import com.fenleren.hotels.mfa.ui.MFAArgs
import com.fenleren.hotels.mfa.ui.MFACodeEvent
import com.fenleren.hotels.mfa.ui.MFACodeViewModel
import com.fenleren.hotels.mfa.ui.MFADestination
import com.fenleren.hotels.navigation.ComposeActivity
import com.fenleren.hotels.profile.activateaccount.domain.ActivateAccountInput
import com.fenleren.hotels.profile.activateaccount.domain.ActivateAccountService
import com.fenleren.hotels.profile.forgottenpassword.view.ForgottenPasswordActivity
import com.fenleren.hotels.profile.myaccount.domain.MyAccountService
import com.fenleren.hotels.profile.navigation.AccountActivity
import com.fenleren.hotels.profile.navigation.AccountDestination
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType
import com.fenleren.hotels.profile.signin.view.SignInAction
import com.fenleren.hotels.profile.signin.domain.SignInService
import com.fenleren.hotels.profile.questions.domain.ProfileQuestionAnswer
import com.fenleren.hotels.profile.questions.domain.ProfileQuestionsService
import com.fenleren.hotels.domain.repository.CustomerAccountRepository
import com.fenleren.hotels.profile.signin.view.SignInActivity
import com.fenleren.hotels.profile.signin.view.SignInContract
import com.fenleren.hotels.profile.signin.view.SignInError
import com.fenleren.hotels.profile.signin.view.SignInJoinAction
import com.fenleren.hotels.stubs.backend.mfaCodes
import com.fenleren.hotels.stubs.backend.passwordResets
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Sign-in, MFA, join, forgotten password and guest activation from the app's Koin against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInJoinJobsTest : AppTest() {

    /**
     * The application context is used to build intents and read strings, and its shadow records
     * which activities the app starts.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A getter rather than a stored field, so each use asks whichever Koin context is global at
     * that moment.
     */
    private val koin get() = GlobalContext.get()

    /** The sign-in screen as the app's SignInContract opens it. */
    private fun signInScreen(): SignInActivity =
        Robolectric.buildActivity(SignInActivity::class.java, SignInContract().createIntent(app, Unit)).setup().get()

    /**
     * Waits for the screen to finish and then requires RESULT_OK. If the wait gives up, the &&
     * short-circuits and the result is false, so the caller's assertTrue fails.
     */
    private fun SignInActivity.signedIn() = AppDriver.waitUntil { isFinishing } && shadowOf(this).resultCode == Activity.RESULT_OK

    @Test
    fun `a member signs in and empty or wrong credentials are refused`() {
        val screen = signInScreen()
        val viewModel = screen.viewModel
        // Both fields empty must yield the EmptyCredentials error in the view model's state.
        viewModel.onAction(SignInAction.OnSignInButtonClicked("", ""))
        assertTrue(AppDriver.waitUntil { viewModel.state.value.error == SignInError.EmptyCredentials })
        viewModel.onAction(SignInAction.OnSignInButtonClicked("ana.garcia@mail.example", "Sunny-Beach"))
        assertTrue(AppDriver.waitUntil { viewModel.state.value.error == SignInError.InvalidCredentials })
        // Clears the error before the retry. The final check only looks at the screen finishing
        // with RESULT_OK.
        viewModel.onAction(SignInAction.OnDismissErrorDialog)
        viewModel.onAction(SignInAction.OnSignInButtonClicked("ana.garcia@mail.example", "Sunny-Beach-2026"))
        assertTrue(screen.signedIn())
    }

    /** Sofia (MFA on) signs in on the sign-in screen with the code sent to her phone, ticking "trusted device" or not. */
    private fun signInWithCode(trusted: Boolean) {
        val screen = signInScreen()
        screen.viewModel.onAction(SignInAction.OnSignInButtonClicked("sofia.rossi@mail.example", "Green-Valley-31"))
        // This account has MFA on, so a correct password starts another activity instead of
        // finishing the sign-in screen.
        assertTrue(AppDriver.waitUntil { shadowOf(app).peekNextStartedActivity() != null })
        // nextStartedActivity takes the intent off the shadow's queue, unlike peek, so later peeks
        // see only newer starts.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MFADestination.route, intent.getStringExtra("extra:navigation_destination"))
        // Building ComposeActivity from that same intent carries its destination route and args
        // extras.
        val mfa = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        @Suppress("DEPRECATION")
        val args = intent.getParcelableExtra<MFAArgs>("extra:navigation_args")!!
        // Koin builds the view model from the activity and the parsed args as parameters, and the
        // test sends its events straight to it.
        val viewModel = koin.get<MFACodeViewModel> { parametersOf(mfa, args) }
        viewModel.event(MFACodeEvent.TrustedDeviceChanged(trusted))
        // The code stored for this rewards number is entered one digit per event, indexed by
        // position; for example, the third digit goes in as DigitChanged(2, thatDigit).
        mfaCodes.getValue("6015000000000045").forEachIndexed { i, digit -> viewModel.event(MFACodeEvent.DigitChanged(i, digit.digitToInt())) }
        // Success needs both the sign-in screen to finish with RESULT_OK and the MFA screen to
        // close.
        assertTrue(screen.signedIn())
        assertTrue(mfa.isFinishing)
    }

    /**
     * Calls logout synchronously and requires its Either-style result to be Right.
     */
    private fun signOut() = assertTrue(runBlocking { koin.get<MyAccountService>().logout() }.isRight())

    @Test
    @Config(qualifiers = "h1600dp") // the account security's two-step switch inside the window, where taps land
    fun `a member with MFA is signed in with the code that was sent`() {
        signInWithCode(trusted = true)
        // Signed out, the app sends no trusted device id: the next sign-in asks for a code again.
        signOut()
        signInWithCode(trusted = false)
        // Two-step switched off in account security: the next sign-in asks for none.
        val security = Robolectric.buildActivity(AccountActivity::class.java, AccountActivity.getCallingIntent(app, AccountDestination.AccountSecurity.route)).setup().get()
        // The switch beside the two-step title; while it is on, the screen offers to remove the trusted devices.
        val title = app.getString(R.string.pa2stepsTitle)
        // A lambda, re-read on each call. It is true while the remove-trusted-devices text is
        // among the screen's Compose texts, which the test takes as the switch being on.
        val on = { app.getString(R.string.pa2stepsRemoveTrustedDevices) in AppDriver.composeTexts(security.window.decorView) }
        assertTrue(AppDriver.waitUntil { on() })
        // The row is the first node whose Text list holds the two-step title exactly. Only its
        // bounds in the root are kept.
        val row = AppDriver.nodes(security.window.decorView).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == title } == true }.boundsInRoot
        // The switch is the first clickable node whose vertical center falls between the row's top
        // and bottom.
        val switch = AppDriver.nodes(security.window.decorView).firstOrNull { SemanticsActions.OnClick in it.config && it.boundsInRoot.center.y in row.top..row.bottom }
        // Invokes the node's OnClick action directly, with no touch event. The !! fails the test
        // if no such node exists.
        switch!!.config[SemanticsActions.OnClick].action!!()
        // The confirmation opens in a window of its own, so every window is tried until a tap on
        // the disable text succeeds.
        assertTrue(AppDriver.waitUntil { AppDriver.windows().any { AppDriver.tapText(it, app.getString(R.string.pa2stepsDisable)) } })
        assertTrue(AppDriver.waitUntil { !on() })
        signOut()
        // With two-step off, the sign-in screen finishes with RESULT_OK and no code is entered.
        val screen = signInScreen()
        screen.viewModel.onAction(SignInAction.OnSignInButtonClicked("sofia.rossi@mail.example", "Green-Valley-31"))
        assertTrue(screen.signedIn())
    }

    @Test
    fun `closing the sign-in screen cancels it`() {
        val screen = signInScreen()
        // The dismiss action must finish the screen with RESULT_CANCELED, not RESULT_OK.
        screen.viewModel.onAction(SignInJoinAction.OnDismissButtonClicked)
        assertTrue(AppDriver.waitUntil { screen.isFinishing })
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
    }

    @Test
    fun `a forgotten password needs a valid e-mail and is sent for a member`() {
        val signIn = signInScreen()
        // The invalid address is passed on with the click. The check happens later, when send is
        // tapped on the forgotten-password screen.
        signIn.viewModel.onAction(SignInAction.OnForgottenPasswordClicked("not-an-email"))
        val activity = AppDriver.next(signIn, ForgottenPasswordActivity::class.java)!!
        val error = activity.findViewById<TextView>(R.id.errorUserEmail)
        tap(activity.findViewById(R.id.sendRecoveryButton))
        assertTrue(AppDriver.waitUntil { error.visibility == View.VISIBLE })
        assertEquals("Invalid email", error.text.toString())

        // Replaces the invalid text with a member's address before the second send.
        activity.findViewById<EditText>(R.id.emailRecoveryEditText).setText("max.weber@mail.example")
        // The condition never turns true, so the wait's result is ignored and the call only lets
        // time pass before the tap.
        AppDriver.waitUntil(1) { false }
        tap(activity.findViewById(R.id.sendRecoveryButton))
        // The passwordResets map gains an entry under the address once a reset has been sent for
        // it.
        assertTrue(AppDriver.waitUntil { passwordResets["max.weber@mail.example"] != null })
        // The error goes back to INVISIBLE rather than GONE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, error.visibility)
    }

    /** A finger's tap: the app's buttons act only on a click made while pressed. */
    private fun tap(view: View) {
        // Pressed is set before the click and cleared after, so the view does not stay in the
        // pressed state.
        view.isPressed = true
        view.performClick()
        view.isPressed = false
    }

    /** The Compose element tagged [tag] on the app's windows and the elements under it, nearest first. */
    private fun under(tag: String): Sequence<SemanticsNode> =
        AppDriver.windows().map { AppDriver.tagged(it, tag) }.firstOrNull { it.any() }.orEmpty()

    /** The [action] of the element tagged [tag], or of the first one under it that takes it. */
    private fun <T : Function<Boolean>> node(tag: String, action: SemanticsPropertyKey<AccessibilityAction<T>>): T? =
        under(tag).firstOrNull { action in it.config }?.config?.get(action)?.action

    /**
     * Retries until the element, or one under it, has an OnClick whose action returns true. A
     * missing node gives null and counts as not done. The Boolean from waitUntil is returned so
     * callers can assert it.
     */
    private fun tapTag(tag: String) = AppDriver.waitUntil { node(tag, SemanticsActions.OnClick)?.invoke() == true }

    /** Types [text] into the field tagged [tag], as the keyboard would. */
    private fun type(tag: String, text: String) = assertTrue(tag, AppDriver.waitUntil { node(tag, SemanticsActions.SetText)?.invoke(AnnotatedString(text)) == true })

    /** Opens the drop-down tagged [tag] and taps its entry [text] (the menu opens in a window of its own). */
    private fun pick(tag: String, text: String) = assertTrue(text, tapTag(tag) && AppDriver.waitUntil { AppDriver.windows().any { AppDriver.tapText(it, text) } })

    @Test
    fun `a member types their rewards number digit by digit and signs in with it`() {
        AppDriver.online() // the sign-in button sends nothing while offline
        val screen = signInScreen()
        // Sixteen digits, entered below one per InsertTextAtCursor action.
        val number = "6015000000000011"
        // A keyboard sends one digit at a time; the field shows each length grouped in fours.
        number.forEachIndexed { i, digit ->
            assertTrue(AppDriver.waitUntil { node("input_email", SemanticsActions.InsertTextAtCursor)?.invoke(AnnotatedString("$digit")) == true })
            // The expected display groups the digits typed so far in fours; after six digits
            // "601500" it is "6015 00".
            val shown = number.take(i + 1).chunked(4).joinToString(" ")
            // The field's EditableText must equal that grouping. The assertion message is the
            // expected string.
            assertTrue(shown, AppDriver.waitUntil { under("input_email").any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == shown } })
        }
        // The password is set whole through SetText, not digit by digit.
        type("input_password", "Sunny-Beach-2026")
        assertTrue(tapTag("btn_signin"))
        assertTrue(screen.signedIn())
    }

    @Test
    fun `a new member joins on the join screen and a known e-mail is refused`() {
        // The screen is not kept. The rest of the test reaches it only through tagged Compose
        // nodes.
        signInScreen()
        assertTrue(tapTag("btn_join_us"))
        // The join screen opens with the focus in its first field.
        assertTrue(AppDriver.waitUntil { under("FirstNameEditText").any { it.config.getOrNull(SemanticsProperties.Focused) == true } })
        type("FirstNameEditText", "Eva")
        type("LastNameEditText", "Lind")
        // Each pick opens the drop-down and then taps the entry in whichever window shows it.
        pick("CountryDropdown", "Sweden")
        pick("LanguageDropdown", "English")
        type("EmailEditText", "eva.lind@mail.example")
        type("PasswordEditText", "Tall-Pine-88")
        type("PasswordConfirmEditText", "Tall-Pine-88")
        // Because of &&, the privacy checkbox is not tapped if tapping the terms checkbox fails.
        assertTrue(tapTag("TermsOfConditionsCheckbox") && tapTag("PersonalDataPrivacyPolicyCheckbox"))
        assertTrue(tapTag("button_join"))
        // A text on any window that starts with the typed first name and a comma marks the join as
        // done.
        assertTrue(AppDriver.waitUntil { AppDriver.windows().any { w -> AppDriver.composeTexts(w).any { it.startsWith("Eva, ") } } })
        // The same e-mail under a different first name, sent straight to JoinService.
        val input = EnrollWithPasswordInput("Eve", "Lind", "eva.lind@mail.example", "SE", "en", "Tall-Pine-88")
        // The back end refuses it as an existing loyalty member, so the e-mail decides the
        // refusal.
        assertTrue(runBlocking { koin.get<JoinService>().enrollWithPassword(input) }.left().get().isApiProblem(ApiProblem.LOYALTY_MEMBER_EXISTS))
    }

    @Test
    fun `a guest activates once and answers the enrolment questions`() = runBlocking {
        val activate = koin.get<ActivateAccountService>()
        val input = ActivateAccountInput("Lena", "Berg", "6015000000000037", "lena.berg@mail.example", "Warm-Stone-12", false)
        assertTrue(activate.activateAccount(input).isRight())
        // Activating with the same input a second time must fail with ACCOUNT_ALREADY_ACTIVATED.
        assertTrue(activate.activateAccount(input).left().get().isApiProblem(ApiProblem.ACCOUNT_ALREADY_ACTIVATED))
        val questions = koin.get<EnrollmentConfirmationService>().getEnrollmentConfirmationQuestions().right().get()
        assertEquals(
            listOf(ProfileCompletionQuestionType.BIRTHDATE, ProfileCompletionQuestionType.NUMBER_OF_KIDS, ProfileCompletionQuestionType.REASON_FOR_TRAVEL),
            questions.map { it.questionType },
        )
        // Signed in, the new member answers the birthday question and it is no longer missing from the account.
        assertTrue(koin.get<SignInService>().signIn("lena.berg@mail.example", "Warm-Stone-12").isRight())
        // questions.first() is the birthdate question, as the assert above pins the order. Its
        // answer is an ISO date.
        assertTrue(koin.get<ProfileQuestionsService>().updateAnswers(listOf(ProfileQuestionAnswer(questions.first(), "1990-05-04"))).isRight())
        // Reads the stored customer account after the update. The !! calls fail the test if the
        // account or its missing list is null.
        val missing = koin.get<CustomerAccountRepository>().getCustomerAccount()!!.missingQuestions!!
        // Only the answered question leaves the missing list; the number of kids is still missing.
        assertTrue(ProfileCompletionQuestionType.BIRTHDATE !in missing && ProfileCompletionQuestionType.NUMBER_OF_KIDS in missing)
    }
}
