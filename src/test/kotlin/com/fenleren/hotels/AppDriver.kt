package com.fenleren.hotels

import android.Manifest
import android.app.Activity
import android.app.Service
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.SystemClock
import android.provider.CalendarContract
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.fenleren.hotels.common.view.materialcalendarview.CalendarPagerView
import com.fenleren.hotels.profile.signin.domain.SignInService
import com.fenleren.hotels.stubs.backend.HotelBackend
import com.google.firebase.FirebaseApp
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

/**
 * Drives the app under Robolectric as a user would see it: the back-end stand-in, waiting for the
 * app's background work, the activity on top, and pictures of the screen.
 */
object AppDriver {

    /** Starts the back-end stand-in and points the app's API setting at it (before Koin builds the APIs). */
    fun startBackend(): String = HotelBackend.start()

    /** Koin is started by each RadissonApp; the next test's app starts it again. */
    fun stopApp() {
        stopKoin()
    }

    /**
     * Gives the active network the internet capability: Robolectric's network has none, so the app
     * (ConnectivityReceiver) sees itself offline until this is called.
     */
    fun online() {
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        networkChanged()
    }

    /** Takes the internet capability from the active network, as when the phone loses its connection. */
    fun offline() {
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        networkChanged()
    }

    /** The system's broadcast of a network change to the app's receivers (ConnectivityReceiver). */
    @Suppress("DEPRECATION")
    private fun networkChanged() {
        ApplicationProvider.getApplicationContext<Context>().sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        ShadowLooper.idleMainLooper()
    }

    /**
     * The phone is at [latitude], [longitude] (its GPS fix, which [HostLocationServices] hands to
     * the app) and the user has let the app know its location.
     */
    fun at(latitude: Double, longitude: Double) {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).also {
            it.latitude = latitude
            it.longitude = longitude
            it.time = System.currentTimeMillis()
        })
    }

    /** Signs the member in through the app's own SignInService, as the sign-in screen does. */
    fun signIn(user: String = "ana.garcia@mail.example", password: String = "Sunny-Beach-2026") =
        assertTrue(runBlocking { GlobalContext.get().get<SignInService>().signIn(user, password) }.isRight())

    /**
     * Lets the app's coroutines (IO calls to the stand-in) and main-thread work run until [done] or
     * the time is up; the main looper's clock moves on with the time waited, so delayed work runs.
     */
    fun waitUntil(seconds: Long = 20, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            if (done()) return true
            Thread.sleep(50)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
        ShadowLooper.idleMainLooper()
        return done()
    }

    /** The texts that the visible views under [root] show, in order. */
    fun texts(root: View): List<String> = when {
        root.visibility != View.VISIBLE -> emptyList()
        root is TextView -> listOf(root.text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** Waits until a view of [activity]'s window shows [text] (within its text). */
    fun shows(activity: Activity, text: String) = waitUntil { texts(activity.window.decorView).any { text in it } }

    /** The activity that the [from] activity started last, created and resumed. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T? {
        val intent = shadowOf(from).peekNextStartedActivity() ?: return null
        if (intent.component?.className != type.name) return null
        return org.robolectric.Robolectric.buildActivity(type, intent).setup().get()
    }

    /** A finger's tap: pressed, then clicked (the app's click listeners act only on a pressed view). */
    fun tap(view: View): Boolean {
        view.isPressed = true
        return view.performClick().also { view.isPressed = false }
    }

    /** Taps the enabled Compose element that shows [text] (in any case, as buttons may capitalise it) under [root], e.g. a window's decor view. */
    fun tapText(root: View, text: String): Boolean {
        val node = nodes(root).firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && SemanticsProperties.Disabled !in node.config &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.equals(text, ignoreCase = true) }
        } ?: return false
        return node.config[SemanticsActions.OnClick].action?.invoke() ?: false
    }

    /** The Compose element tagged [tag] under [root] and the elements under it, nearest first. */
    fun tagged(root: View, tag: String): Sequence<SemanticsNode> =
        nodes(root, merged = false).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            ?.let { generateSequence(listOf(it)) { level -> level.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten() }.orEmpty()

    /** Whether a Compose element tagged [tag] (Modifier.testTag) shows under [root]. */
    fun findTag(root: View, tag: String): Boolean = nodes(root, merged = false).any { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /** The texts that the Compose elements under [root] show, each element its own. */
    fun composeTexts(root: View): List<String> =
        nodes(root, merged = false).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * The Compose elements under [root], merged as the user perceives them unless [merged] is false.
     * A Compose view of fixed size lays out a change on its next draw, which Robolectric's legacy
     * graphics never runs; so each is laid out first, as the draw would (as Compose's own test rule does).
     */
    fun nodes(root: View, merged: Boolean = true): List<SemanticsNode> =
        composeRoots(root).flatMap { if (it.view.isLaidOut) it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = merged) }

    /** The root views of all the app's windows: activities, dialogs, sheets and pop-ups. */
    fun windows(): List<View> = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews")

    private fun composeRoots(root: View): List<ViewRootForTest> = when {
        root is ViewRootForTest -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { composeRoots(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** The views of [type] under [root] that show, in order. */
    fun <T : View> all(root: View, type: Class<T>): List<T> = when {
        root.visibility != View.VISIBLE -> emptyList()
        type.isInstance(root) -> listOf(type.cast(root)!!)
        root is ViewGroup -> (0 until root.childCount).flatMap { all(root.getChildAt(it), type) }
        else -> emptyList()
    }

    fun <T : View> find(root: View, type: Class<T>): T? {
        if (type.isInstance(root) && root.visibility == View.VISIBLE) return type.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type)?.let { return it }
        return null
    }

    /** The months shown by the app's calendar list under [root] (the materialcalendarview's pages). */
    fun calendarPages(root: View): List<CalendarPagerView> {
        val list = find(root, RecyclerView::class.java) ?: return emptyList()
        return (0 until list.childCount).map { (list.getChildAt(it) as ViewGroup).getChildAt(1) as CalendarPagerView }
    }

    /** The cell of [date] in the calendar list under [root]; its month is scrolled into view first. */
    fun calendarDay(root: View, date: LocalDate): TextView {
        val month = date.withDayOfMonth(1)
        val list = find(root, RecyclerView::class.java)!!
        assertTrue(waitUntil { calendarPages(root).isNotEmpty() })
        val shown = calendarPages(root).first().firstViewDay.date
        if (calendarPages(root).none { it.firstViewDay.date == month }) {
            list.scrollToPosition(list.getChildAdapterPosition(list.getChildAt(0)) + ChronoUnit.MONTHS.between(shown, month).toInt())
        }
        assertTrue(waitUntil { calendarPages(root).any { it.firstViewDay.date == month } })
        val page = calendarPages(root).first { it.firstViewDay.date == month }
        return (0 until page.childCount).map { page.getChildAt(it) as ViewGroup }
            .flatMap { row -> (0 until row.childCount).map { row.getChildAt(it) as TextView } }
            .single { it.visibility == View.VISIBLE && it.text.toString() == "${date.dayOfMonth}" }
    }

    /**
     * A finger's touch (press and release) on the calendar's cell of [date]: a disabled cell ignores it, as on a phone.
     * The user touches once the list is laid out and stands still (a calendar sets its months and scrolls to its dates as it opens).
     */
    fun tapDay(root: View, date: LocalDate) {
        assertTrue(waitUntil { find(root, RecyclerView::class.java)?.let { !it.isLayoutRequested && it.scrollState == RecyclerView.SCROLL_STATE_IDLE } == true })
        val cell = calendarDay(root, date)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) cell.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 1f, 1f, 0))
        ShadowLooper.idleMainLooper()
    }

    /** Draws [activity]'s window into target/screens/[name].png. */
    fun screenshot(activity: Activity, name: String): File = screenshot(activity.window.decorView, name)

    /** Draws the window of [root] (an activity's, a dialog's) into target/screens/[name].png. */
    fun screenshot(root: View, name: String): File {
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val out = File("target/screens/$name.png").apply { parentFile?.mkdirs() }
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }
}

/** A test of the running app: the back-end stand-in runs for the class, and each test's app stops after it. */
abstract class AppTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppDriver.startBackend()
        }
    }

    /** What the app let escape, which on a phone closes it: Crashlytics, with no handler before it, would end the test JVM. */
    private val crashes = CopyOnWriteArrayList<Throwable>()

    @Before
    fun catchCrashes() = Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }

    @After
    fun tearDown() {
        AppDriver.stopApp()
        crashes.firstOrNull()?.let { throw AssertionError("the app crashed", it) }
    }
}

/**
 * The app as the system starts it (robolectric.properties names it): on a device the manifest's
 * FirebaseInitProvider sets up Firebase before Application.onCreate; Robolectric runs no manifest
 * provider, so this does that step first. The phone's AndroidKeyStore is [HostKeyStore], its calendar [HostCalendar].
 */
class HostedApp : RadissonApp() {
    override fun onCreate() {
        HostKeyStore.install()
        Robolectric.setupContentProvider(HostCalendar::class.java, CalendarContract.AUTHORITY)
        bindFirebaseSessionsService()
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }

    /**
     * Robolectric answers a bindService with a null binder unless told which service's binder to hand
     * over; the system would bind Firebase's own session service from the manifest, so this does.
     */
    private fun bindFirebaseSessionsService() {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName("com.google.firebase.sessions.SessionLifecycleService") as Class<Service>
        val intent = Intent(this, type)
        val binder = Robolectric.buildService(type, intent).create().get().onBind(intent)
        shadowOf(this).setComponentNameAndServiceForBindService(ComponentName(this, type), binder)
    }
}

/** The phone's calendar provider (CalendarContract), which Robolectric lacks: one calendar and the events added to it, in memory. */
class HostCalendar : ContentProvider() {
    companion object {
        val events = CopyOnWriteArrayList<ContentValues>()
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val rows = if (uri.pathSegments.firstOrNull() == "calendars") {
            listOf(ContentValues().apply { put(CalendarContract.Calendars._ID, 1); put(CalendarContract.Calendars.ACCOUNT_NAME, "Phone") })
        } else {
            events.mapIndexed { i, e -> ContentValues(e).apply { put(CalendarContract.Events._ID, i + 1) } }
        }
        val columns = projection ?: rows.flatMap { it.keySet() }.distinct().toTypedArray()
        return MatrixCursor(columns).apply { rows.forEach { row -> addRow(columns.map { row.get(it) }) } }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        events += ContentValues(values)
        return ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, events.size.toLong())
    }

    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
