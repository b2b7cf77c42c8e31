/*
 * Hosts the app's bottom navigation bar and hands its events to a MainPresenter from a view model,
 * which calls back through the MainView methods. onCreate shows the layout, records the fragment
 * container id, tells the presenter the view is ready with the intent extras, then follows the
 * account title state while the activity is resumed. displayMenu rebuilds the bar from the
 * presenter's items and attaches a badge to its last item, while updateMenu later retitles the
 * existing items by index. The isItemShowListenerEvent flag lets selections made in code skip the
 * presenter. Result launchers registered as fields send results from other screens back to the
 * presenter.
 */
package com.fenleren.hotels.main.view

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.BottomNavigationBehavior
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.common.domain.BookingDetail
import com.fenleren.hotels.common.domain.Currency
import com.fenleren.hotels.common.extensions.convertToBitmap
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.showServiceAlertError
import com.fenleren.hotels.common.view.components.CustomDialogView
import com.fenleren.hotels.currency.view.CurrencyContract
import com.fenleren.hotels.databinding.ActivityMainBinding
import com.fenleren.hotels.main.BackButtonListener
import com.fenleren.hotels.main.ItemShowListener
import com.fenleren.hotels.main.MenuItem
import com.fenleren.hotels.main.presenter.MainPresenter
import com.fenleren.hotels.main.presenter.MainView
import com.fenleren.hotels.main.presenter.MenuAccountTitleModel
import com.fenleren.hotels.more.settingsmenu.view.UpdateLanguageContract
import com.fenleren.hotels.profile.signin.view.SignInContract
import com.fenleren.hotels.profile.signin.view.SignInFromBookingContract
import com.fenleren.hotels.searchbar.calendar.view.ModifyDatesCalendarContract
import com.fenleren.hotels.searchbar.calendar.view.ModifyDatesCalendarContractData
import com.urbanairship.android.layout.util.ColorStateListBuilder
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.activityRetainedScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import java.util.Locale
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.fenleren.hotels.common.extensions.activity

class MainActivity : BaseActivity(), MainView, ItemShowListener, AndroidScopeComponent {

    /**
     * Koin scope that survives configuration changes, so dependencies resolved from it outlive one
     * activity instance.
     */
    override val scope: Scope by activityRetainedScope()

    internal val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMainBinding.inflate(layoutInflater) }

    override val lifecycleOwner: LifecycleOwner
        get() = this

    /**
     * Runs on first access: the "booking" extra is JSON decoded into a BookingDetail with Gson, or
     * stays null when absent. The activity is passed twice, then the decoded booking and the raw
     * token extra, both possibly null.
     */
    internal val presenter: MainPresenter by viewModel {
        val bookingExtra = intent.getStringExtra("booking")
        val bookingDetail = bookingExtra?.let { Gson().fromJson(it, BookingDetail::class.java) }
        parametersOf(this, this, bookingDetail, intent.getStringExtra("EXTRA_BOOKING_TOKEN"))
    }

    /**
     * Attached to the bar's layout params in displayMenu and used by showBottomNavigationView to
     * slide the bar back in.
     */
    private val bottomNavigationBehavior = BottomNavigationBehavior<View>(this, null)

    /**
     * Set only when displayMenu finds the last item view, so badge calls do nothing until then.
     */
    private var notificationBadgeTv: TextView? = null

    /**
     * Set just before a selection made in code so the item listener takes that one event without
     * calling the presenter. The listener or openTab clears it.
     */
    private var isItemShowListenerEvent = false

    /**
     * Id of the fragment container checked by the back callback. It stays 0 until onCreate runs.
     */
    var containerId: Int = 0

    private val shouldNavigateToMessageCenter: Boolean by lazy {
        intent.getBooleanExtra("EXTRA_NAVIGATE_TO_MESSAGE_CENTER", false)
    }

    /**
     * API 33 and later use the type-checked overload. Older versions cast, so a missing or
     * mistyped extra gives null either way.
     */
    private val tab: MenuItem.MenuPosition? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("EXTRA_OPEN_WITH_TAB", MenuItem.MenuPosition::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("EXTRA_OPEN_WITH_TAB") as? MenuItem.MenuPosition
        }
    }

    /**
     * Launchers are registered as field initializers, since registration must happen before the
     * activity reaches STARTED.
     */
    val signInFromBookingLauncher: ActivityResultLauncher<Unit> = registerForActivityResult(SignInFromBookingContract()) {
        presenter.onBookingsSignIn()
    }

    val updateLanguageLauncher: ActivityResultLauncher<Unit> = registerForActivityResult(UpdateLanguageContract()) {
        presenter.onLanguageChanged()
    }

    val currencyLauncher: ActivityResultLauncher<Currency> = registerForActivityResult(CurrencyContract()) {
        presenter.onCurrencyUpdated()
    }

    /**
     * A null hash, for example when the calendar is dismissed, is ignored.
     */
    val modifyDatesCalendarLauncher: ActivityResultLauncher<ModifyDatesCalendarContractData> =
        registerForActivityResult(ModifyDatesCalendarContract()) { hash -> hash?.let { presenter.onHashResult(it) } }

    /**
     * Only a successful sign-in reaches the presenter.
     */
    val signInLauncher: ActivityResultLauncher<Unit> = registerForActivityResult(SignInContract()) { isSignedIn ->
        if (isSignedIn) presenter.onProfileSignIn()
    }

    //region Life Cycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        containerId = binding.container.id
        // Accessing the presenter here creates it and reads the booking extras.
        presenter.viewReady(shouldNavigateToMessageCenter, tab)
        lifecycleScope.launch {
            // Collects only while resumed. collectLatest cancels the previous update when a new
            // model arrives, and runCatching swallows failures such as a null item when the menu
            // has no Profile entry.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                presenter.menuAccountTitleState.collectLatest { model ->
                    runCatching { binding.bottomNavigationView.menu.findItem(MenuItem.MenuPosition.Profile.id).title = getAccountMenuTitle(model) }
                }
            }
        }
        // A fragment in the container handles back only if it is a BackButtonListener that opts
        // in. Otherwise the activity finishes.
        onBackPressedDispatcher.addCallback(this) {
            val fragment = supportFragmentManager.findFragmentById(containerId)
            if (fragment is BackButtonListener && fragment.handlesBackPress) {
                fragment.onBackPressed()
            } else {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The badge is refreshed on every resume so it follows changes made on other screens.
        presenter.refreshNotificationBadge()
    }

    //endregion

    //region Menu

    override fun displayMenu(items: List<MenuItem>) {
        // The tier is read once and applies to both the text colors and the icon selectors built
        // below.
        val tierType = presenter.tierTypeState.value
        with(binding) {
            // A null tint lets each selector drawable show its own colors.
            bottomNavigationView.itemIconTintList = null
            bottomNavigationView.setItemTextColor(getMenuTextColor(tierType))
            // Clearing first keeps repeated calls from duplicating items.
            bottomNavigationView.menu.clear()
            items.forEach { item ->
                bottomNavigationView.menu.add(Menu.NONE, item.menuPosition.id, Menu.NONE, getMenuTitle(item)).apply {
                    setIcon(getMenuItemSelector(item.icon ?: item.menuPosition.icon, tierType))
                }
            }
            // The behavior only takes effect once the changed params are set back on the view.
            val params = bottomNavigationView.layoutParams as CoordinatorLayout.LayoutParams
            params.behavior = bottomNavigationBehavior
            bottomNavigationView.layoutParams = params
            // Returning true marks the item as selected in every case, including the swallowed
            // one.
            bottomNavigationView.setOnItemSelectedListener { item ->
                if (isItemShowListenerEvent) {
                    isItemShowListenerEvent = false
                } else {
                    presenter.onNavigationItemSelectedListener(item.itemId)
                }
                true
            }
            // The badge is attached to the last item of the bottom bar
            val bottomNavigationMenuView = bottomNavigationView.getChildAt(0) as? BottomNavigationMenuView
            // The menu view is expected as the bar's first child. If the layout differs, both
            // casts give null and no badge is created.
            val payButtonIntermediateView = bottomNavigationMenuView?.let {
                it.getChildAt(it.childCount - 1) as? BottomNavigationItemView
            }
            payButtonIntermediateView?.let { view ->
                val badge = LayoutInflater.from(this@MainActivity).inflate(R.layout.notification_badge, view, true).findViewById<View>(R.id.notifications_badge)
                notificationBadgeTv = badge as TextView
            }
        }
        // Shows the current badge state on the newly created badge view.
        presenter.refreshNotificationBadge()
    }

    override fun updateMenu(items: List<MenuItem>) {
        val tierType = presenter.tierTypeState.value
        binding.bottomNavigationView.setItemTextColor(getMenuTextColor(tierType))
        // Items are matched to menu entries by position. An index past the menu size throws inside
        // runCatching, and that item is skipped.
        items.forEachIndexed { index, item ->
            runCatching {
                val menuItem = binding.bottomNavigationView.menu.getItem(index)
                menuItem.title = getMenuTitle(item)
                menuItem.setIcon(getMenuItemSelector(item.icon ?: item.menuPosition.icon, tierType))
            }
        }
    }

    /**
     * The Profile title follows the account state. Other items prefer their own name, then the
     * label for their position.
     */
    private fun getMenuTitle(menu: MenuItem): String = when (menu.menuPosition) {
        MenuItem.MenuPosition.Profile -> getAccountMenuTitle(presenter.menuAccountTitleState.value)
        else -> menu.name ?: getMenuName(menu.menuPosition.label)
    }

    /**
     * A logged-in user with no loggedTitle falls back to the Profile position label.
     */
    internal fun getAccountMenuTitle(model: MenuAccountTitleModel): String = when {
        model.isLogged -> model.loggedTitle ?: getMenuName(MenuItem.MenuPosition.Profile.label)
        else -> getLabelManager().getLabel(R.string.appHomeMenuProfileAnonymous)
    }

    override fun addNotificationBadgeToMenu(text: String) {
        notificationBadgeTv?.apply {
            visibility = View.VISIBLE
            setText(text)
        }
    }

    override fun hideNotificationBadge() {
        notificationBadgeTv?.apply { visibility = View.GONE }
    }

    @SuppressLint("DiscouragedApi")
    private fun getMenuItemSelector(name: String, tier: String? = null): Int {
        val menuName = buildString {
            append("${name}_menu_selector")
            tier?.let { append("_$tier") }
        }
        return resources.getIdentifier(menuName.lowercase(Locale.ROOT), "drawable", packageName)
    }

    /**
     * Unchecked text always uses the premium color. Checked text follows the tier in any letter
     * case, and a null or unknown tier gets the club color.
     */
    private fun getMenuTextColor(tier: String? = null): ColorStateList {
        val defaultTextColor = getColor(R.color.rewards_premium)
        val checkedTextColor = when (tier?.lowercase()) {
            "premium" -> getColor(R.color.rewards_premium)
            "vip" -> getColor(R.color.rewards_vip)
            else -> getColor(R.color.rewards_club)
        }
        // A negated attribute matches when the state is absent, so unchecked items take the
        // default color and checked ones the tier color.
        return ColorStateListBuilder()
            .add(defaultTextColor, android.R.attr.state_checked.unaryMinus())
            .add(checkedTextColor, android.R.attr.state_checked)
            .build()
    }
    //endregion

    //region Containers Management

    override fun onItemShowed(value: MenuItem.MenuPosition) {
        // The flag must be set before selectedItemId changes, because that change reaches the item
        // listener.
        isItemShowListenerEvent = true
        with(binding.bottomNavigationView) {
            selectedItemId = value.id
            showBottomNavigationView()
        }
    }

    override fun openTab(tab: MenuItem.MenuPosition) {
        // Clearing the flag makes this selection reach the presenter like a tap.
        isItemShowListenerEvent = false
        binding.bottomNavigationView.selectedItemId = tab.id
    }

    override fun showBookingCanceled() {
        // Shows the canceled-reservation label in a dialog with an empty title.
        CustomDialogView(
            this,
            DialogBody(
                "",
                getLabelManager().getLabel(R.string.errBmReservationCanceled)
            ),
            null,
            null,
            false,
            true
        ).show()
    }

    /**
     * Same dialog as showBookingCanceled, with the past-reservation label.
     */
    override fun showBookingPast() {
        CustomDialogView(
            this,
            DialogBody(
                "",
                getLabelManager().getLabel(R.string.errBmPastReservation)
            ),
            null,
            null,
            false,
            true
        ).show()
    }

    private fun showBottomNavigationView() {
        val bottomNavigationView = binding.bottomNavigationView
        bottomNavigationBehavior.showBottomNavigation(bottomNavigationView)
    }

    override fun showMenuNotFoundError() {
        showServiceAlertError(
            message = getLabelManager().getLabel(R.string.appGeneralErrMenu)
        )
    }

    override fun showHomeOption() {
        // Goes through the item listener, so the presenter is notified unless the flag is set.
        binding.bottomNavigationView.selectedItemId = MenuItem.MenuPosition.Home.id
    }

    //endregion

    private fun getMenuName(label: String) = getLabelManager().getLabel(label)

    override fun selectMoreMenuItem() {
        binding.bottomNavigationView.selectedItemId = MenuItem.MenuPosition.More.id
    }

    fun toggleBottomBar(visible: Boolean) {
        binding.bottomNavigationView.run {
            visibility = (if (visible) View.VISIBLE else View.GONE)
        }
    }

    fun getBottomBarBitmap(): Bitmap? = binding.bottomNavigationView.run {
        // A bar that has not been laid out, or is GONE, has zero size and yields null instead of a
        // bitmap.
        if (width <= 0 || height <= 0) null
        else convertToBitmap(height, width)
    }
}

/**
 * These match the literal keys that MainActivity reads from its launch intent.
 */
const val EXTRA_OPEN_WITH_TAB = "EXTRA_OPEN_WITH_TAB"
const val EXTRA_NAVIGATE_TO_MESSAGE_CENTER = "EXTRA_NAVIGATE_TO_MESSAGE_CENTER"

const val EXTRA_BOOKING = "booking"
const val EXTRA_MODIFY_DATES_HASH ="extra_hash"

/**
 * Returns null when the composition's context does not resolve to a MainActivity.
 */
@Composable
fun getMainActivity(): MainActivity? {
    val context = LocalContext.current
    val activity = context.activity
    return activity as? MainActivity
}

/**
 * Gives the composition's activity as an AppCompatActivity, or null.
 */
@Composable
fun getActivity(): AppCompatActivity? = LocalContext.current.activity
