/*
 * Holds two Robolectric test classes for the More tab. MoreSupportJobsTest builds bare objects
 * with no back end, such as RouterImpl over a plain FragmentActivity, the rate-app service, e-mail
 * topics, feature flags and the WebView request inspector, and checks the intents and values they
 * give. MoreJobsTest instead starts MainActivity on its More tab through more() and waits for the
 * menu rows. It uses open() to drive the menu presenter to each screen, then follows started
 * activities with next() or resumed fragments with shown(). FeatureFlags holds global state, so
 * each test that flips a flag writes the original value back at its end.
 */
package com.fenleren.hotels.more

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.app.Application
import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import com.fenleren.hotels.AppDriver
import com.fenleren.hotels.AppTest
import com.fenleren.hotels.R
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.callus.view.CallUsActivity
import com.fenleren.hotels.common.domain.AppLanguage
import com.fenleren.hotels.contactus.view.ContactUsFragment
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.featureFlags.FeatureFlagsActivity
import com.fenleren.hotels.labels.LabelManager
import com.fenleren.hotels.main.MenuItem
import com.fenleren.hotels.main.view.MainActivity
import com.fenleren.hotels.more.aboutmenu.view.AboutMenuViewFragment
import com.fenleren.hotels.more.giftcards.view.GiftCardsFragment
import com.fenleren.hotels.more.notificationssettings.view.NotificationsSettingsActivity
import com.fenleren.hotels.more.ourbrands.OurBrandsActivity
import com.fenleren.hotels.more.root.domain.MoreMenu
import com.fenleren.hotels.more.root.domain.MoreMenuType
import com.fenleren.hotels.more.root.view.MoreMenuFragment
import com.fenleren.hotels.more.settingsmenu.view.SettingsMenuFragment
import com.fenleren.hotels.more.settingsmenu.view.SettingsMenuViewModel
import com.fenleren.hotels.more.socialmenu.domain.SocialMenu
import com.fenleren.hotels.more.socialmenu.view.SocialMenuActivity
import com.fenleren.hotels.notification.AirshipWrapper
import com.fenleren.hotels.sendemail.view.SendEmailActivity
import com.fenleren.hotels.webview.view.MenuWebViewFragment
import com.fenleren.hotels.webview.view.WebViewActivity
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Rule
import com.fenleren.hotels.common.extensions.mainRouter
import org.koin.core.context.GlobalContext
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.fenleren.hotels.common.RouterImpl
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.language.view.LanguageActivity
import com.fenleren.hotels.more.settingsmenu.view.UpdateLanguageContract
import com.fenleren.hotels.ratetheapp.domain.AppRatingConfirmationRepository
import com.fenleren.hotels.ratetheapp.domain.RateAppService
import com.fenleren.hotels.ratetheapp.presentation.RateAppViewModel
import com.fenleren.hotels.sendemail.domain.SendEmailTopic
import com.fenleren.hotels.webview.utils.RequestInspectorJavaScriptInterface
import com.fenleren.hotels.webview.utils.WebViewRequestType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Rules of the More/support jobs that rest on hosts (dialer, e-mail, store, WebView) and on the
 * language and feature-flag screens; the jobs themselves are in [MoreJobsTest].
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoreSupportJobsTest {

    /**
     * Lazy, so only tests that route build the activity; RouterImpl starts its intents from it,
     * and shadowOf(activity) reads them back.
     */
    private val activity: FragmentActivity by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    /**
     * A mutable counter for RateAppService, so a test can read back the value the service wrote.
     */
    private class Attempts(override var attempts: Int) : AppRatingConfirmationRepository

    @Test
    fun languageScreenReportsAChangeOnlyWhenItFinishedOk() {
        val contract = UpdateLanguageContract()
        val intent = contract.createIntent(ApplicationProvider.getApplicationContext(), Unit)
        assertEquals(LanguageActivity::class.java.name, intent.component?.className)
        // Only RESULT_OK counts as a change; neither answer needs a result intent.
        assertTrue(contract.parseResult(Activity.RESULT_OK, null))
        assertFalse(contract.parseResult(Activity.RESULT_CANCELED, null))
    }

    @Test
    fun callingANumberOpensTheDialer() {
        RouterImpl(activity).callPhone("+46812")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The exact URI is compared, so the number must pass into tel: unchanged, plus sign
        // included.
        assertEquals(Uri.parse("tel:+46812"), started.data)
    }

    @Test
    fun feedbackOpensTheMailAppAndAsksAgainAfterFiveAttempts() {
        val attempts = Attempts(3)
        RateAppViewModel(RouterImpl(activity), RateAppService(attempts)).sendEmail("app-feedback@hotels.example", "Feedback", true)
        val chooser = shadowOf(activity).nextStartedActivity
        // The started intent is a chooser wrapping the mail intent under EXTRA_INTENT, so the send
        // intent is read out of it.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("app-feedback@hotels.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // Starting from 3, sending feedback sets the counter to 5, not 3 + 1.
        assertEquals(5, attempts.attempts)
    }

    @Test
    fun rateInTheStoreNeverAsksAgain() {
        val attempts = Attempts(2)
        RateAppViewModel(RouterImpl(activity), RateAppService(attempts)).openStore(true)
        assertEquals("market", shadowOf(activity).nextStartedActivity.data?.scheme)
        // Rating in the store sets the counter to -1, which the test's name reads as never asking
        // again.
        assertEquals(-1, attempts.attempts)
    }

    @Test
    fun emailTopicsOpenTheirContactPage() {
        val topic = SendEmailTopic("Reservations", "reservations", null)
        // The page is the site address plus the given path, with the action as contactMethod and
        // the topic's key as topic in the query.
        assertEquals(
            "https://www.hotelgroup.example/en-us/contact-us?contactMethod=online&topic=reservations",
            topic.getUrl("/en-us/contact-us", "online")
        )
        // The compliance topics always open the fixed page, whatever the action.
        assertEquals(
            "https://www.hotelgroup.example/en-us/contact-us",
            SendEmailTopic("x", "compliance_delete_account_code", null).getUrl("/es-es/x", "online")
        )
    }

    @Test
    fun onlyRunTimeFlagsCanBeToggled() {
        // single fails unless exactly one flag has this name.
        val flag = FeatureFlags.flags.single { it.name == "SHOW_LABEL_KEYS" }
        // enabled marks a flag that can be switched at run time; its updater, given the opposite
        // of active, must change the global value.
        assertTrue(flag.enabled)
        flag.updater!!(!flag.active)
        assertEquals(!flag.active, FeatureFlags.SHOW_LABEL_KEYS)
        // flag.active still holds the value read before the switch, as the assertion above shows,
        // so this restores the default for later tests.
        flag.updater!!(flag.active)
        assertFalse(FeatureFlags.flags.single { it.name == "ENABLE_DIGITAL_KEY" }.enabled)
    }

    @Test
    fun webPagesRequestsAreRecordedByUrl() {
        val inspector = RequestInspectorJavaScriptInterface(WebView(activity))
        // Nothing has been recorded yet, so the lookup gives null.
        assertNull(inspector.findRecordedRequestForUrl("https://hotels.example/api"))
        inspector.recordFetch("https://hotels.example/api", "post", "{\"a\":1}", "{\"Accept\":\"text/html\"}", "")
        val recorded = inspector.findRecordedRequestForUrl("https://hotels.example/api")!!
        assertEquals(WebViewRequestType.FETCH, recorded.type)
        // The method is given in lower case and comes back upper-cased, and the headers JSON
        // string is parsed into a map.
        assertEquals("POST", recorded.method)
        assertEquals("text/html", recorded.headers["Accept"])
    }
}

/** Section J of the jobs (More, settings, support) from the main screen's More tab, against HotelBackend. */
@RunWith(RobolectricTestRunner::class)
class MoreJobsTest : AppTest() {

    /**
     * An empty compose rule hosts no content itself; it lets the tests query the Compose screens
     * the started activities set.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, so Koin is asked when a test runs, not when the class is built.
     */
    private val labels get() = GlobalContext.get().get<LabelManager>()

    /** Waits until the list [id] of [root] holds [count] rows of the back end's answer. */
    private fun rows(root: View?, id: Int, count: Int) =
        AppDriver.waitUntil { root?.findViewById<RecyclerView>(id)?.adapter?.itemCount == count }

    private inline fun <reified T : Fragment> shown(main: MainActivity): T? {
        var found: T? = null
        // Keeps the last resumed fragment of type T; found stays null if none resumes before
        // waitUntil returns.
        AppDriver.waitUntil { main.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()?.takeIf { it.isResumed }?.also { found = it } != null }
        return found
    }

    private fun <T : Activity> next(from: Activity, type: Class<T>): T =
        AppDriver.next(from, type) ?: error("${type.simpleName} not started: ${shadowOf(from).peekNextStartedActivity()}")

    /** The main screen on its More tab, showing the five entries of the back end's More menu. */
    private fun more(): Pair<MainActivity, MoreMenuFragment> {
        // A phone on line: its active network reaches the Internet.
        val connectivity = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)
        // A capabilities object with INTERNET set, attached to the active network so connectivity
        // checks read the phone as online.
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("EXTRA_OPEN_WITH_TAB", MenuItem.MenuPosition.More)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val menu = shown<MoreMenuFragment>(main)!!
        // The five entries must be loaded before any test opens an option.
        assertTrue(rows(menu.view, R.id.menuRecyclerView, 5))
        return main to menu
    }

    /** A tap on the More menu's entry of [type]. */
    private fun open(type: MoreMenuType, link: String? = null): MainActivity {
        val (main, menu) = more()
        // Calls the presenter as a tap would, with an entry built from the type's name and type
        // and the optional link.
        menu.presenter.openOption(MoreMenu(type.name, type, "", link))
        return main
    }

    @Test
    fun `the language chosen in the settings becomes the app's language`() {
        val main = open(MoreMenuType.SETTINGS)
        assertTrue(rows(shown<SettingsMenuFragment>(main)!!.view, R.id.menuRecyclerView, 4))
        // Goes through MainActivity's own launcher rather than starting LanguageActivity directly.
        main.updateLanguageLauncher.launch(Unit)
        val language = next(main, LanguageActivity::class.java)
        assertTrue(rows(language.window.decorView, R.id.languageRecyclerView, 2))
        val preferences = GlobalContext.get().get<PreferencesHelper>()
        language.presenter.onLanguageSelected(AppLanguage("app-es-es", "Español"), preferences.getSettingsPreferences())
        assertTrue(AppDriver.waitUntil { language.isFinishing })
        // The screen finishes with RESULT_OK, which UpdateLanguageContract reads as a change, and
        // the chosen code is saved in the settings.
        assertEquals(Activity.RESULT_OK, shadowOf(language).resultCode)
        assertEquals("app-es-es", preferences.getSettingsPreferences().languageCode)
    }

    @Test
    fun `push notifications are turned off from the settings`() {
        val main = open(MoreMenuType.SETTINGS)
        shown<SettingsMenuFragment>(main)!!.presenter.onOptionButtonClicked(SettingsMenuViewModel.PushNotificationsMenuOption(labels))
        // Not asserted; it only waits for the intent before next() takes it.
        AppDriver.waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val settings = next(main, NotificationsSettingsActivity::class.java)
        settings.viewModel.togglePushSettings(false)
        // The view model updates asynchronously; once it reads false, the wrapper must report
        // notifications off as well.
        assertTrue(AppDriver.waitUntil { settings.viewModel.arePushEnabled.value == false })
        assertFalse(GlobalContext.get().get<AirshipWrapper>().areNotificationsEnabled)
    }

    @Test
    fun `about lists the back end's sections and options`() {
        val main = open(MoreMenuType.ABOUT)
        // Two sections with four and three options.
        assertTrue(rows(shown<AboutMenuViewFragment>(main)!!.view, R.id.menuRecyclerView, 9))
    }

    @Test
    fun `contact us offers calling the country's numbers and e-mail by topic`() {
        val main = open(MoreMenuType.CONTACT)
        // Three contact entries come from the back end.
        assertTrue(rows(shown<ContactUsFragment>(main)!!.view, R.id.menuRecyclerView, 3))
        // Uses the router directly rather than tapping a row.
        main.mainRouter.navigateToCallUs()
        val callUs = next(main, CallUsActivity::class.java)
        assertTrue(AppDriver.waitUntil { (callUs.findViewById<RecyclerView>(R.id.callUsRecyclerView).adapter?.itemCount ?: 0) > 0 })
        assertTrue(AppDriver.shows(callUs, "🇪🇸")) // each country's flag
        main.mainRouter.navigateToSendEmail("/en-us/contact-us", "online")
        val email = next(main, SendEmailActivity::class.java)
        // At least three topics must be listed.
        assertTrue(AppDriver.waitUntil { (email.findViewById<RecyclerView>(R.id.sendEmailRecyclerView).adapter?.itemCount ?: 0) >= 3 })
        email.presenter.onTopicSelected(SendEmailTopic("Reservations", "reservations", null))
        val page = shadowOf(email).nextStartedActivity
        // Choosing a topic opens its contact page in the in-app WebViewActivity.
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
    }

    @Test
    fun `contact us, recreated with the main screen, shows its menu again`() {
        AppDriver.online()
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("EXTRA_OPEN_WITH_TAB", MenuItem.MenuPosition.More)
        // The controller is kept so the activity can be recreated below.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        assertTrue(rows(shown<MoreMenuFragment>(controller.get())!!.view, R.id.menuRecyclerView, 5))
        controller.get().mainRouter.navigateToContactUs()
        assertTrue(rows(shown<ContactUsFragment>(controller.get())!!.view, R.id.menuRecyclerView, 3))
        // recreate() gives a new activity, and ContactUsFragment must show its three rows there
        // again.
        assertTrue(rows(shown<ContactUsFragment>(controller.recreate().get())!!.view, R.id.menuRecyclerView, 3))
    }

    @Test
    fun `e-mail by topic, recreated, goes back from the screen shown`() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SendEmailActivity::class.java)
            .putExtras(SendEmailActivity.getPreparedExtras("/en-us/contact-us", "online"))
        // Recreated before the back press, so the back handling runs on the new instance.
        val email = Robolectric.buildActivity(SendEmailActivity::class.java, intent).setup().recreate().get()
        email.presenter.onBackButtonClicked()
        assertTrue(email.isFinishing)
    }

    @Test
    fun `gift cards show the back end's cards`() {
        val main = open(MoreMenuType.GIFTS)
        assertNotNull(shown<GiftCardsFragment>(main))
        assertTrue(AppDriver.shows(main, "Give a stay"))
        // The same screen is also checked in Compose, by a partial text match.
        compose.onNode(hasText("Gift cards can be used", substring = true)).assertExists()
    }

    @Test
    fun `our brands list the group's brands`() {
        val main = open(MoreMenuType.BRAND)
        val brands = next(main, OurBrandsActivity::class.java)
        assertTrue(AppDriver.shows(brands, "Hotels for every kind of stay."))
        // The brand list must have at least one row.
        assertTrue(AppDriver.waitUntil { (brands.findViewById<RecyclerView>(R.id.brandsRecyclerView).adapter?.itemCount ?: 0) > 0 })
    }

    @Test
    fun `social media are listed and open in the browser`() {
        val (main, _) = more()
        main.mainRouter.navigateToSocialMenu()
        val social = next(main, SocialMenuActivity::class.java)
        // Three social entries are listed.
        assertTrue(rows(social.window.decorView, R.id.socialMenuRecyclerView, 3))
        social.presenter.onSocialMenuClicked(SocialMenu("Facebook", "https://facebook.example/hotels", "icon_facebook"))
        // The intent's data must be the entry's address as a URI.
        assertEquals(Uri.parse("https://facebook.example/hotels"), shadowOf(social).nextStartedActivity.data)
    }

    @Test
    fun `social media, recreated, go back from the screen shown`() {
        // Started with no extras, then recreated before the back press.
        val social = Robolectric.buildActivity(SocialMenuActivity::class.java).setup().recreate().get()
        social.presenter.onBackButtonClicked()
        assertTrue(social.isFinishing)
    }

    @Test
    fun `a web item of the menu opens its page inside the app`() {
        val main = open(MoreMenuType.WEB, "https://hotels.example/en/help")
        val web = shown<MenuWebViewFragment>(main)!!.requireView().findViewById<WebView>(R.id.webview)
        // Compared by prefix, so anything appended after the link still passes.
        assertTrue(AppDriver.waitUntil { shadowOf(web).lastLoadedUrl?.startsWith("https://hotels.example/en/help") == true })
    }

    @Test
    fun `feature flags are listed and a run-time flag is switched`() {
        val main = open(MoreMenuType.FEATURE_FLAGS)
        next(main, FeatureFlagsActivity::class.java)
        // The first flag that can be switched; the first toggleable node on screen is taken to be
        // its switch, so the list's order matters.
        val flag = FeatureFlags.flags.first { it.enabled }
        compose.onNode(hasText(flag.name)).assertExists()
        compose.onAllNodes(isToggleable())[0].performClick()
        // flag.active is the value before the click; the updater below writes it back so the
        // change does not carry into later tests.
        assertEquals(!flag.active, FeatureFlags.flags.first { it.name == flag.name }.active)
        flag.updater!!(flag.active)
    }
}
