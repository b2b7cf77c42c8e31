package com.fenleren.hotels

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): starts the back-end stand-in, points the app at it, starts the app
 * from the manifest's launcher activity as the system would, follows it to the main screen and
 * opens each tab. For each screen it prints its name and saves target/screens/NAME.png.
 * Not a test (surefire skips the name): mvn -B test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {

    @Test
    fun launch() {
        println("back end: ${AppDriver.startBackend()}")
        try {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            AppDriver.online()
            val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            val info = app.packageManager.queryIntentActivities(main, 0).single().activityInfo
            @Suppress("UNCHECKED_CAST")
            var activity: Activity = Robolectric.buildActivity(Class.forName(info.name) as Class<out Activity>,
                Intent(main).setClassName(app, info.name)).setup().get()
            var step = 0
            while (true) {
                AppDriver.waitUntil(10) { shadowOf(activity).peekNextStartedActivity() != null }
                show(activity, "${step++}-${activity.javaClass.simpleName}")
                // the first-run intro waits for the user: skip it, as a user would
                activity.findViewById<android.view.View>(R.id.skipButton)?.let {
                    AppDriver.tap(it)
                    AppDriver.waitUntil(10) { shadowOf(activity).peekNextStartedActivity() != null }
                }
                val next = shadowOf(activity).nextStartedActivity ?: break
                @Suppress("UNCHECKED_CAST")
                activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<out Activity>, next).setup().get()
                if (step > 5) break
            }
            val tabs = AppDriver.find(activity.window.decorView, BottomNavigationView::class.java) ?: return
            AppDriver.waitUntil(10) { tabs.menu.size() > 0 }
            for (i in 0 until tabs.menu.size()) {
                val item = tabs.menu.getItem(i)
                tabs.findViewById<android.view.View>(item.itemId)?.performClick()
                AppDriver.waitUntil(5) { false }
                show(activity, "${step++}-tab-${item.title}")
            }
        } finally {
            AppDriver.stopApp()
        }
    }

    private fun show(activity: Activity, name: String) {
        println("screen: $name -> ${AppDriver.screenshot(activity, name)}")
    }

    companion object {
        /** The stand-in runs before the app starts, as for [AppTest]: the app's APIs take its URL when they are made. */
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppDriver.startBackend()
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(LaunchApp::class.java)
            result.failures.forEach { println(it.trace) }
            kotlin.system.exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
