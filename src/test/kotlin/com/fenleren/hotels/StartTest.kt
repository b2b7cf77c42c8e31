/*
 * These tests start the app as the launcher would, through the splash screen, and check where it
 * goes next: the intro on a first run, the main screen on a later one, or a dialog or forced
 * update that holds it back. Most tests read the activity the splash asked to start from
 * Robolectric's shadow; some then move on to that screen through AppDriver.next. Preferences and
 * services come from Koin's global context. Any feature flag a test switches on is switched off
 * again in a finally block, so the tests after it see the default.
 */
package com.fenleren.hotels

import android.app.Application
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.splash.view.SplashState
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.firstlauncher.root.view.FirstLauncherActivity
import com.fenleren.hotels.main.view.MainActivity
import com.fenleren.hotels.notification.AirshipWrapper
import com.fenleren.hotels.splash.view.SplashActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** The app's own start: Application, Koin modules, splash, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {

    /**
     * Builds SplashActivity with the launcher's MAIN/LAUNCHER intent and runs setup (create,
     * start, resume). Robolectric records the activities the splash asks to start but does not
     * launch them.
     */
    private fun launch(): SplashActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    @Test
    fun `the first run goes on to the intro without a cookie banner while consent is off`() {
        val splash = launch()
        // The splash moves on asynchronously, so the test waits until a start is recorded.
        // peekNextStartedActivity leaves that start in place, while nextStartedActivity takes it.
        assertTrue(AppDriver.waitUntil { shadowOf(splash).peekNextStartedActivity() != null })
        assertEquals(FirstLauncherActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        // Seeing no dialog at all shows that no cookie banner appeared while the consent flag is
        // off.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun `the intro shows the back end's benefits and skipping it opens the main screen for good`() {
        val splash = launch()
        assertTrue(AppDriver.waitUntil { shadowOf(splash).peekNextStartedActivity() != null })
        val intro = AppDriver.next(splash, FirstLauncherActivity::class.java)!!
        val pager = intro.findViewById<ViewPager>(R.id.highlightedBenefitsViewPager)
        // The benefit pages come after the screen's setup, so the test waits until the pager
        // adapter holds three of them before it reads the first page.
        assertTrue(AppDriver.waitUntil { pager.adapter?.count == 3 })
        assertTrue(AppDriver.shows(intro, "Member rates")) // the first page's benefit
        assertTrue(AppDriver.tap(intro.findViewById(R.id.skipButton)))
        assertTrue(AppDriver.waitUntil { shadowOf(intro).peekNextStartedActivity() != null })
        assertEquals(MainActivity::class.java.name, shadowOf(intro).nextStartedActivity.component?.className)
        assertTrue(intro.isFinishing)
        // With firstLauncher cleared, a later start skips the intro; this is the "for good" in the
        // test's name.
        assertFalse(GlobalContext.get().get<PreferencesHelper>().getSettingsPreferences().firstLauncher)
    }

    @Test
    fun `the intro, recreated, still closes when it is skipped`() {
        // recreate() destroys the activity and builds a new one, as on a configuration change. The
        // presenter used after that belongs to the new instance, and skipping must still finish
        // it.
        val intro = Robolectric.buildActivity(FirstLauncherActivity::class.java).setup().recreate().get()
        intro.presenter.onSkipButtonClicked()
        assertTrue(AppDriver.waitUntil { intro.isFinishing })
    }

    @Test
    fun `with consent switched on the cookie banner comes first and the app goes on once it closes`() {
        // FeatureFlags is static and shared by every test in the process, so the finally block
        // below resets the flag even when an assertion fails.
        FeatureFlags.ENABLE_ONE_TRUST = true
        try {
            val splash = launch()
            assertTrue(AppDriver.waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
            // While the banner shows, nothing is started yet. Only the positive button lets the
            // splash go on to the intro.
            assertNull(shadowOf(splash).peekNextStartedActivity())
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            assertTrue(AppDriver.waitUntil { shadowOf(splash).peekNextStartedActivity() != null })
            assertEquals(FirstLauncherActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        } finally {
            FeatureFlags.ENABLE_ONE_TRUST = false
        }
    }

    @Test
    fun `an app older than the back end's minimum version stays on the forced update, which opens the store`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Lowers the versionName in Robolectric's package info before launch, so the splash's
        // version check reads 0.9.0.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "0.9.0"
        val splash = launch()
        assertTrue(AppDriver.waitUntil { splash.presenter.splashState.value.visible })
        assertEquals(SplashState.Display.FORCE_UPGRADE, splash.presenter.splashState.value.display)
        assertNull(shadowOf(splash).peekNextStartedActivity())
        splash.presenter.navigateToStore()
        assertEquals("market://details?id=${app.packageName}", shadowOf(splash).nextStartedActivity.dataString)
    }

    @Test
    fun `in China the privacy policy is asked twice and, once accepted, the intro follows`() {
        FeatureFlags.ENABLE_CHINA_DEVELOPMENTS = true
        // The two flags are set together and reset together in the finally block.
        FeatureFlags.FAKE_CHINA_LOCATION = true
        try {
            val splash = launch()
            val reject = splash.labelManager.getLabel(R.string.wePrivacyPolicyPopupReject)
            val accept = splash.labelManager.getLabel(R.string.wePrivacyPolicyPopupAccept)
            assertTrue(AppDriver.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
            val first = ShadowDialog.getLatestDialog()
            // tapText is retried inside waitUntil because the button's text may not be on screen
            // yet. After a reject, a second dialog must show; the check uses identity (!==)
            // against the first dialog, not a closed one.
            assertTrue(AppDriver.waitUntil { AppDriver.tapText(first.window!!.decorView, reject) })
            assertTrue(AppDriver.waitUntil { ShadowDialog.getLatestDialog() !== first && ShadowDialog.getLatestDialog().isShowing })
            assertNull(shadowOf(splash).peekNextStartedActivity())
            assertTrue(AppDriver.waitUntil { AppDriver.tapText(ShadowDialog.getLatestDialog().window!!.decorView, accept) })
            assertTrue(AppDriver.waitUntil { shadowOf(splash).peekNextStartedActivity() != null })
            assertEquals(FirstLauncherActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
            val preferences = GlobalContext.get().get<PreferencesHelper>()
            // The accepted privacy version is saved asynchronously, so the test polls the
            // preference until it reads 20.1.0.
            assertTrue(AppDriver.waitUntil { preferences.getSettingsPreferences().lastPrivacyVersionAccepted == "20.1.0" })
        } finally {
            FeatureFlags.ENABLE_CHINA_DEVELOPMENTS = false
            FeatureFlags.FAKE_CHINA_LOCATION = false
        }
    }

    @Test
    fun `a later run reaches the main screen with the five tabs of the back end's menu`() {
        val preferences = GlobalContext.get().get<PreferencesHelper>()
        // Saves the settings with firstLauncher set to false, so the splash treats this start as a
        // later run.
        preferences.saveSettingsPreferences(preferences.getSettingsPreferences().copy(firstLauncher = false))
        val splash = launch()
        assertTrue(AppDriver.waitUntil { shadowOf(splash).peekNextStartedActivity() != null })
        val main = AppDriver.next(splash, MainActivity::class.java)!!
        val tabs = { AppDriver.find(main.window.decorView, BottomNavigationView::class.java)?.menu }
        // The bottom navigation is found by its type under the decor view, and its menu counts as
        // size 0 until it exists. The test waits for five tabs.
        assertTrue(AppDriver.waitUntil { (tabs()?.size() ?: 0) == 5 })
        val titles = (0 until 5).map { tabs()!!.getItem(it).title.toString() }
        // Five distinct titles show that the tabs are not one item repeated.
        assertEquals(5, titles.distinct().size)
    }

    @Test
    fun `with notifications off on the phone, "Don't allow" on the intro's prompt leaves push off`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Switches notifications off on the shadow NotificationManager before launch, so the intro
        // shows its own notification prompt.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val splash = launch()
        assertTrue(AppDriver.waitUntil { shadowOf(splash).peekNextStartedActivity() != null })
        val intro = AppDriver.next(splash, FirstLauncherActivity::class.java)!!
        assertTrue(AppDriver.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val prompt = ShadowDialog.getLatestDialog().window!!.decorView
        val title = intro.labelManager.getLabel(R.string.appNotificationsWouldLikeToSendYouNotifications)
        // If the check fails, the message lists every text the prompt shows.
        assertTrue(AppDriver.composeTexts(prompt).toString(), title in AppDriver.composeTexts(prompt))
        assertTrue(AppDriver.tapText(prompt, intro.labelManager.getLabel(R.string.appNotificationsDontAllow)))
        assertTrue(AppDriver.waitUntil { !ShadowDialog.getLatestDialog().isShowing })
        // After "Don't allow", AirshipWrapper must report push as off.
        assertFalse(GlobalContext.get().get<AirshipWrapper>().areNotificationsEnabled)
    }
}
