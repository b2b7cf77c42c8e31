/*
 * Checks the digital-key screens through their view models, which Koin builds with a single
 * FragmentActivity as host, while the app's Router records the ComposeActivity intents they start.
 * The helper open checks the route and args of such an intent and returns the host, and started
 * takes one started intent off the queue at a time. Tests that need a key go through activate,
 * which signs in, registers the device and waits for the activate screen to finish. The back end
 * starts once per class with an extra stay that begins today, and each test ends by clearing the
 * simulated door and stopping the app through AppDriver.
 */
package com.fenleren.hotels.digitalkey

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.fenleren.hotels.AppDriver
import com.fenleren.hotels.R
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.compose.navigation.ComposeDestination
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.digitalkey.activate.ui.DigitalKeyActivateDestination
import com.fenleren.hotels.digitalkey.create.domain.DigitalKeyCreateService
import com.fenleren.hotels.digitalkey.create.ui.DigitalKeyCreateDestination
import com.fenleren.hotels.digitalkey.create.ui.DigitalKeyCreateUIEvent
import com.fenleren.hotels.digitalkey.create.ui.DigitalKeyCreateViewModel
import com.fenleren.hotels.digitalkey.fab.ui.DigitalKeyArgs
import com.fenleren.hotels.digitalkey.fab.ui.DigitalKeyUIEvent
import com.fenleren.hotels.digitalkey.fab.ui.DigitalKeyViewModel
import com.fenleren.hotels.digitalkey.learnmore.ui.DigitalKeyLearnMoreArgs
import com.fenleren.hotels.digitalkey.learnmore.ui.DigitalKeyLearnMoreDestination
import com.fenleren.hotels.digitalkey.learnmore.ui.DigitalKeyLearnMoreUIEvent
import com.fenleren.hotels.digitalkey.learnmore.ui.DigitalKeyLearnMoreViewModel
import com.fenleren.hotels.digitalkey.settings.ui.DigitalKeySettingsDestination
import com.fenleren.hotels.digitalkey.share.ui.DigitalKeyShareArgs
import com.fenleren.hotels.digitalkey.share.ui.DigitalKeyShareDestination
import com.fenleren.hotels.digitalkey.share.ui.DigitalKeyShareUIEvent
import com.fenleren.hotels.digitalkey.share.ui.DigitalKeyShareViewModel
import com.fenleren.hotels.digitalkey.useKey.domain.KeyProblem
import com.fenleren.hotels.digitalkey.useKey.domain.KeyState
import com.fenleren.hotels.digitalkey.useKey.ui.DigitalKeyUseKeyBottomSheet
import com.fenleren.hotels.digitalkey.useKey.ui.DigitalKeyUseKeyScreenState
import com.fenleren.hotels.digitalkey.useKey.ui.DigitalKeyUseKeyUiEvent
import com.fenleren.hotels.digitalkey.useKey.ui.DigitalKeyUseKeyViewModel
import com.fenleren.hotels.digitalkey.useKey.ui.bluetoothPermissions
import com.fenleren.hotels.labels.LabelManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.fenleren.hotels.digitalkey.activate.ui.DigitalKeyActivateViewModel
import androidx.fragment.app.Fragment
import com.fenleren.hotels.navigation.ComposeActivity
import com.fenleren.hotels.profile.signin.domain.SignInService
import com.fenleren.hotels.stubs.backend.bookings
import com.fenleren.hotels.stubs.backend.deviceBookings
import com.fenleren.hotels.stubs.backend.keyDevices
import com.dortanex.sdk.domain.ZDKDortanexManager
import com.dortanex.zdk.CachePolicy
import com.dortanex.zdk.DortanexManager
import com.dortanex.zdk.ErrorType
import com.dortanex.zdk.Key
import com.oblevex.justinmobile.sdk.ble.SimulatedSite
import java.time.Duration
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers

/** The digital-key jobs: get, activate and use the key of a stay, its settings, FAQs and sharing. */
@RunWith(RobolectricTestRunner::class)
class DigitalKeyJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppDriver.startBackend()
            // A stay at a hotel with key locks that starts today, so its key opens the door now.
            bookings["R399001"] = bookings.getValue("R300002").deepCopy().apply {
                addProperty("bookingId", "R399001")
                // The dates are ISO strings from LocalDate.toString: check-in today, check-out two
                // days later.
                getAsJsonObject("stay").addProperty("checkInDate", LocalDate.now().toString())
                getAsJsonObject("stay").addProperty("checkOutDate", LocalDate.now().plusDays(2).toString())
            }
        }
    }

    private val koin get() = GlobalContext.get()
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Built lazily, so the activity exists only once a test first uses it; the theme is set in
     * apply, on the instance setup has not yet created, so it is in place before onCreate runs.
     */
    private val host: FragmentActivity by lazy {
        Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
    }
    /**
     * A getter, so each access asks Koin for the Router bound to FragmentActivity, passing the
     * host, and picks up a fresh graph after the app is restarted.
     */
    private val router: Router get() = koin.get(named<FragmentActivity>()) { parametersOf(host) }

    @After
    fun tearDown() {
        // Clears the door the simulated site treats as in range, so a door set by one test cannot
        // open in the next.
        SimulatedSite.doorInRange = null
        AppDriver.stopApp()
    }

    private fun started(from: FragmentActivity): Intent {
        // Activities start asynchronously; the wait polls until one is queued and then removes it,
        // so each call takes exactly one intent and a test that navigates twice calls it twice.
        assertTrue(AppDriver.waitUntil { shadowOf(from).peekNextStartedActivity() != null })
        return shadowOf(from).nextStartedActivity
    }

    /**
     * The app's Router opens [destination] in ComposeActivity; its view model then runs on [host] (the
     * screens' endless animations would keep Robolectric's frame clock turning).
     */
    private fun open(destination: ComposeDestination): FragmentActivity {
        router.navigateToCompose(destination)
        val intent = started(host)
        assertEquals(ComposeActivity::class.java.name, intent.component?.className)
        // The destination's route and args travel as extras, and the args are compared by equality
        // with the object passed in.
        assertEquals(destination.destination, intent.getStringExtra("extra:navigation_destination"))
        // Bundle.get is deprecated but untyped, so the args can be read back whatever type they
        // are stored as.
        assertEquals(destination.args, intent.extras?.let { @Suppress("DEPRECATION") it.get("extra:navigation_args") })
        return host
    }

    /** Gets the key of [bookingId] through the activate screen, which closes once the key is on the phone. */
    private fun activate(bookingId: String): DigitalKeyManager {
        AppDriver.signIn()
        val manager = koin.get<DigitalKeyManager>()
        // Device registration runs in the background; the device id turns non-null when it is
        // done, and the test waits for that before opening the activate screen.
        koin.get<DigitalKeyCreateService>().setUpDigitalKeyManager()
        assertTrue(AppDriver.waitUntil { manager.getDeviceZuid() != null })
        val args = DigitalKeyArgs(bookingId, "DEBERRS")
        val screen = open(DigitalKeyActivateDestination(args))
        // Only the view model is built here; the wait that follows relies on its construction
        // starting activation and ending with the screen finishing.
        koin.get<DigitalKeyActivateViewModel> { parametersOf(screen, args) }
        assertTrue(AppDriver.waitUntil { screen.isFinishing })
        return manager
    }

    /** Bluetooth [on], with the permissions it needs granted. */
    private fun bluetooth(on: Boolean) {
        // Grants the permissions the use-key code lists plus BLUETOOTH_CONNECT, spread into the
        // varargs array that grantPermissions takes.
        shadowOf(app).grantPermissions(*(bluetoothPermissions + Manifest.permission.BLUETOOTH_CONNECT).toTypedArray())
        // The shadow adapter's enabled flag is what the code under test reads as Bluetooth being
        // on or off.
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(on)
    }

    /** The use-key sheet's view model, with Bluetooth [on] and its permissions granted as the sheet reports them. */
    private fun useKey(on: Boolean): DigitalKeyUseKeyViewModel {
        bluetooth(on)
        // A bare Fragment is added under the sheet's tag; commitNow attaches it to the host at
        // once, before the view model is built with it.
        val sheet = Fragment().also { host.supportFragmentManager.beginTransaction().add(it, DigitalKeyUseKeyBottomSheet.TAG).commitNow() }
        // PermissionsGranted is sent right away, as the sheet would send it after its permission
        // check, so the view model goes on to look at Bluetooth.
        return koin.get<DigitalKeyUseKeyViewModel> { parametersOf(sheet) }.apply { onUiEvent(DigitalKeyUseKeyUiEvent.PermissionsGranted) }
    }

    @Test
    fun `a member gets a key for a stay once the terms are read`() {
        AppDriver.signIn()
        val fab = koin.get<DigitalKeyViewModel> { parametersOf(host) }
        fab.setUp("R300002", "DEBERRS")
        // The condition never holds, so this call only lets pending work, such as the loading
        // setUp started, run until the wait gives up, before CreateKey is sent.
        AppDriver.waitUntil(1) { false }
        fab.event(DigitalKeyUIEvent.CreateKey)
        val args = DigitalKeyArgs("R300002", "DEBERRS")
        assertEquals(DigitalKeyCreateDestination(args).destination, started(host).getStringExtra("extra:navigation_destination"))
        // The create screen's view model also runs on host, so create and host are the same
        // activity.
        val create = host
        val viewModel = koin.get<DigitalKeyCreateViewModel> { parametersOf(create, args) }
        viewModel.onEvent(DigitalKeyCreateUIEvent.TermsOfUseClicked)
        // Tapping the terms shows a fragment tagged Policy; finding it shows the click opened the
        // terms.
        assertTrue(AppDriver.waitUntil { create.supportFragmentManager.findFragmentByTag("Policy") != null })
        viewModel.onEvent(DigitalKeyCreateUIEvent.TermsOfUseCheck(true))
        assertTrue(viewModel.state.value.isTermsAndConditionsChecked)
        viewModel.onEvent(DigitalKeyCreateUIEvent.CreateKey)
        // Creating the key moves on to the activate screen and finishes the create screen, and
        // since that screen is the host, the host itself ends up finishing.
        assertEquals(DigitalKeyActivateDestination(args).destination, started(create).getStringExtra("extra:navigation_destination"))
        assertTrue(create.isFinishing)
    }

    @Test
    fun `activating puts the stay's key on this phone`() {
        val manager = activate("R399001")
        // keyInfo!! fails the test if the activated key comes without its info.
        val info = manager.getLocalKey().value.keyInfo!!
        assertEquals(KeyState.Active, info.keyState)
        // The key may land in any of these three rooms, so the test accepts each of them.
        assertTrue(info.roomNumber in listOf("0412", "0413", "0414"))
        // The key's zuid is also kept in preferences, which is how a restarted app finds it again.
        assertEquals(manager.getLocalKey().value.key?.zuid, koin.get<PreferencesHelper>().getUserKey().keyZuid)
    }

    @Test
    fun `a key activated before the tutorials are dismissed shows on the key button when the app is opened again`() {
        // As on a fresh install: the key tutorials have not been dismissed.
        assertTrue(koin.get<PreferencesHelper>().getShowDKCreateTutorial())
        activate("R399001")
        // The system ends the app and the member opens it again: the key is on the phone and the server, not in memory.
        AppDriver.stopApp()
        // Calls the application's initKoin by reflection to build a fresh Koin graph, as a new
        // process would, without creating a new Application.
        ReflectionHelpers.callInstanceMethod<Unit>(app, "initKoin")
        val fab = koin.get<DigitalKeyViewModel> { parametersOf(host) }
        fab.setUp("R399001", "DEBERRS")
        // The screen with the key button resumes: it fetches the key, and offers it once it is back.
        fab.reloadKeyAfterActivation()
        assertTrue(AppDriver.waitUntil { koin.get<DigitalKeyManager>().getLocalKey().value.key != null })
        // The first reload starts the fetch; once the key is back in memory, a second reload is
        // what lets the button offer it.
        fab.reloadKeyAfterActivation()
        assertTrue(AppDriver.waitUntil { fab.state.value.canUseKey })
    }

    @Test
    fun `a cache-only key fetch hands back the key on this phone without asking the server`() {
        val manager = activate("R399001")
        val zuid = manager.getLocalKey().value.key?.zuid
        // The server would now hand back no key for this phone.
        deviceBookings.remove(manager.getDeviceZuid()!!)
        var fetched: List<String?>? = null
        // Both callbacks record the zuids, because the failure callback also hands over the keys
        // that are on the phone.
        manager.manager!!.fetchKeys(CachePolicy.CACHED_ONLY, object : DortanexManager.OnFetchKeysListener {
            override fun onFetchKeysFinished(keys: List<Key>) { fetched = keys.map { it.zuid } }
            override fun onFetchKeysFailed(errorType: ErrorType, keys: List<Key>) { fetched = keys.map { it.zuid } }
        })
        assertTrue(AppDriver.waitUntil { fetched != null })
        // Exactly the one key activated above, and no other.
        assertEquals(listOf(zuid), fetched)
    }

    @Test
    fun `a device registration that the server refuses reports its error`() {
        val manager = koin.get<DigitalKeyManager>()
        koin.get<DigitalKeyCreateService>().setUpDigitalKeyManager()
        assertTrue(AppDriver.waitUntil { manager.getDeviceZuid() != null })
        // Deleting the device from the back end's registry makes the next registration get
        // refused.
        keyDevices.remove(manager.getDeviceZuid()!!)
        var error: ErrorType? = null
        (manager.manager as ZDKDortanexManager).registerDevice(true) { _, e -> error = e }
        assertTrue(AppDriver.waitUntil { error != null })
    }

    /** The use-key sheet's window, once it shows. */
    private fun sheet(): List<View> = AppDriver.windows().filter { it !== host.window.decorView }

    /** Whether the use-key sheet shows [text] where the user sees it, not squeezed to no height. */
    private fun sheetShows(text: String) =
        sheet().flatMap { AppDriver.nodes(it, merged = false) }.any { node -> node.size.height > 0 && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text } }

    @Test
    fun `the use-key sheet shows the key's room and opens its door and no other`() {
        val room = activate("R399001").getLocalKey().value.keyInfo!!.roomNumber
        // The door id is built from the hotel code and the room, for example door-DEBERRS-0412 for
        // room 0412.
        SimulatedSite.doorInRange = "door-DEBERRS-$room"
        bluetooth(on = true)
        // The sheet's error picture plays for ever: frames are drawn only as the clock moves on.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // With the frame clock paused at 16 ms a frame, frames come only as looper time moves on,
        // which the waits below drive.
        ShadowChoreographer.setPaused(true)
        router.navigateToDigitalKeyUseKey()
        val labels = koin.get<LabelManager>()
        // The sheet opens the door as it shows; once it is open, the sheet offers to open it again.
        val openAgain = app.getString(R.string.digital_key_screen_open)
        assertTrue(AppDriver.waitUntil { sheetShows(openAgain) })
        assertTrue(sheetShows("Room $room"))

        // The door now in range is not the key's room, so the next attempt to open must fail.
        SimulatedSite.doorInRange = "door-DEBERRS-9999"
        // The open action: the big round button (the other is the small settings one).
        val open = sheet().flatMap { AppDriver.nodes(it) }.filter { SemanticsActions.OnClick in it.config }.maxBy { it.size.width * it.size.height }
        // Runs the click handler directly through semantics, with no touch event.
        open.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(AppDriver.waitUntil { sheetShows(labels.getLabel(KeyProblem.DOOR_NOT_OPENED_ERROR.label)) })
        // The key's own door is put back in range before the retry is tapped, so the retry
        // succeeds.
        SimulatedSite.doorInRange = "door-DEBERRS-$room"
        // tapText returns whether it found and tapped the label, so any() passes if some sheet
        // window holds the retry button.
        assertTrue(sheet().any { AppDriver.tapText(it, labels.getLabel(R.string.appErrDkCreatingKeyButton)) })
        assertTrue(AppDriver.waitUntil { sheetShows(openAgain) })
    }

    @Test
    fun `with Bluetooth off the key asks to turn it on and leads to its settings`() {
        activate("R399001")
        val useKey = useKey(on = false)
        // With the adapter off, the view model reports Bluetooth disabled once it has handled
        // PermissionsGranted.
        assertTrue(AppDriver.waitUntil { useKey.viewState.value.screenState == DigitalKeyUseKeyScreenState.DigitalKeyBluetoothDisabled })
        useKey.onUiEvent(DigitalKeyUseKeyUiEvent.ActivateBluetoothClicked)
        // Each event starts one activity, and started takes them off the queue in that order.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, started(host).action)
        useKey.onUiEvent(DigitalKeyUseKeyUiEvent.OnProvidePermissionsClicked)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started(host).action)
        useKey.onUiEvent(DigitalKeyUseKeyUiEvent.UseKeySettingsClicked)
        assertEquals(DigitalKeySettingsDestination.route, started(host).getStringExtra("extra:navigation_destination"))
    }

    @Test
    fun `the FAQs of the key come from the back end and open one by one`() {
        val args = DigitalKeyLearnMoreArgs(false)
        val screen = open(DigitalKeyLearnMoreDestination(args))
        val viewModel = koin.get<DigitalKeyLearnMoreViewModel> { parametersOf(screen, args) }
        // The state's text is the failure message, so a timed-out wait shows what had loaded.
        assertTrue(viewModel.state.value.toString(), AppDriver.waitUntil { viewModel.state.value.faqs.isNotEmpty() })
        assertEquals("Your phone is your room key", viewModel.state.value.title)
        viewModel.onEvent(DigitalKeyLearnMoreUIEvent.FaqClicked(0))
        // After clicking index 0 only the first FAQ is expanded: with four FAQs the expected list
        // is true, false, false, false.
        assertEquals(listOf(true) + List(viewModel.state.value.faqs.size - 1) { false }, viewModel.state.value.faqs.map { it.expanded })
    }

    @Test
    fun `sharing the key offers a link with its token`() {
        val args = DigitalKeyShareArgs("token-42")
        val screen = open(DigitalKeyShareDestination(args))
        koin.get<DigitalKeyShareViewModel> { parametersOf(screen, args) }.onUIEvent(DigitalKeyShareUIEvent.Share)
        val chooser = started(screen)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.endsWith("/token-42"))
        // Sharing finishes the screen, which here is the host.
        assertTrue(screen.isFinishing)
    }
}
