package com.fenleren.hotels

import android.content.Intent
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.firstlauncher.root.view.FirstLauncherActivity
import com.fenleren.hotels.main.view.MainActivity
import com.fenleren.hotels.splash.view.SplashActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's own start: Application, Koin modules, splash, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppDriver.startBackend()
        }
    }

    @After
    fun tearDown() = AppDriver.stopApp()

    private fun launch(): SplashActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    @Test
    fun `the first run goes on to the intro`() {
        val splash = launch()
        assertTrue(AppDriver.waitUntil { shadowOf(splash).peekNextStartedActivity() != null })
        assertEquals(FirstLauncherActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test
    fun `a later run reaches the main screen with the five tabs of the back end's menu`() {
        val preferences = GlobalContext.get().get<PreferencesHelper>()
        preferences.saveSettingsPreferences(preferences.getSettingsPreferences().copy(firstLauncher = false))
        val splash = launch()
        assertTrue(AppDriver.waitUntil { shadowOf(splash).peekNextStartedActivity() != null })
        val main = AppDriver.next(splash, MainActivity::class.java)!!
        val tabs = { AppDriver.find(main.window.decorView, BottomNavigationView::class.java)?.menu }
        assertTrue(AppDriver.waitUntil { (tabs()?.size() ?: 0) == 5 })
        val titles = (0 until 5).map { tabs()!!.getItem(it).title.toString() }
        assertEquals(5, titles.distinct().size)
    }
}
