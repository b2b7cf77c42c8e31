/*
 * Hosts the hotel search form. The presenter holds the current SearchPreferences (the click
 * handlers read presenter.searchPreferences), and each field opens a sub-screen through an
 * activity-result launcher. Any non-null result is passed to presenter.onSearchPreferencesUpdated,
 * and the screen itself is updated only through the SearchBarView overrides such as render.
 * Preferences in the launching intent take the same route on first create and in onNewIntent.
 * onResume asks the presenter to load the bar each time the screen comes back.
 */
package com.fenleren.hotels.searchbar.root.view

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import androidx.core.view.isVisible
import com.google.android.material.textfield.TextInputEditText
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.domain.PaymentTypeFilter
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.SearchOccupancy
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.domain.formatRooms
import com.fenleren.hotels.common.extensions.addFlag
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.common.extensions.getCompatColor
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.onTextChanged
import com.fenleren.hotels.common.extensions.removeFlag
import com.fenleren.hotels.common.extensions.setLabel
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.extensions.showKeyboard
import com.fenleren.hotels.common.extensions.showServiceAlertError
import com.fenleren.hotels.common.formatPointsToLocale
import com.fenleren.hotels.databinding.ActivitySearchBarBinding
import com.fenleren.hotels.databinding.ToolbarBinding
import com.fenleren.hotels.occupancy.view.OccupancyContract
import com.fenleren.hotels.searchbar.calendar.view.CalendarContract
import com.fenleren.hotels.searchbar.destination.view.DestinationContract
import com.fenleren.hotels.searchbar.destination.view.DestinationContractData
import com.fenleren.hotels.searchbar.root.di.SearchBarDto
import com.fenleren.hotels.searchbar.root.presenter.SearchBarPresenter
import com.fenleren.hotels.searchbar.root.presenter.SearchBarView
import com.fenleren.hotels.searchbar.specialrates.view.SpecialRatesContract
import com.fenleren.hotels.searchbar.specialrates.view.SpecialRatesContractData
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.LocalDate

/**
 * Extra holding a serializable SearchPreferences. onCreate and onNewIntent read it, and the router
 * uses it both to open this screen and to return results to a caller.
 */
const val EXTRA_SEARCH_BAR_PREFERENCES =
    "extra_search_bar_preferences"

const val EXTRA_SEARCH_BAR_DESTINATION =
    "extra_search_bar_destination"

const val EXTRA_SEARCH_BAR_MY_BOOKINGS_ARGS =
    "extra_search_bar_my_bookings"

/**
 * Read by fromRoomDisplay. When it is true, render skips the current-location label and falls
 * through to the destination name, even if a coordinate is set.
 */
const val EXTRA_SEARCH_BAR_FROM_ROOM_DISPLAY =
    "extra_search_bar_from_room_display"

/**
 * Read by startWithPointsSelected to preset the points toggle. It defaults to false when the extra
 * is absent.
 */
const val EXTRA_SEARCH_BAR_SELECT_POINTS =
    "extra_search_bar_select_points"

class SearchBarActivity : BaseActivity(), SearchBarView {

    /**
     * Inflated once, on first access. With mode NONE there is no locking, so the first access must
     * come from the main thread.
     */
    private val binding: ActivitySearchBarBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySearchBarBinding.inflate(layoutInflater)
    }

    /**
     * Koin builds the presenter with this activity passed for two parameters and a SearchBarDto
     * wrapping the launch intent. The presenter therefore sees the same extras that are read here.
     */
    val presenter: SearchBarPresenter by viewModel {
        parametersOf(this, this, SearchBarDto(intent = intent))
    }

    private val startWithPointsSelected: Boolean by lazy {
        intent.getBooleanExtra("extra_search_bar_select_points", false)
    }

    private val fromRoomDisplay: Boolean by lazy {
        intent.getBooleanExtra("extra_search_bar_from_room_display", false)
    }

    /**
     * The launchers must be registered before the activity is started, which is why they are
     * property initializers. Each launcher forwards only non-null results, so a null result leaves
     * the presenter untouched.
     */
    private val occupancyLauncher =
        registerForActivityResult(OccupancyContract()) { preferences ->
            if (preferences != null) presenter.onSearchPreferencesUpdated(preferences)
        }

    private val specialRatesLauncher =
        registerForActivityResult(SpecialRatesContract()) { preferences ->
            if (preferences != null) presenter.onSearchPreferencesUpdated(preferences)
        }

    private val destinationLauncher =
        registerForActivityResult(DestinationContract()) { preferences ->
            if (preferences != null) presenter.onSearchPreferencesUpdated(preferences)
        }

    private val calendarLauncher =
        registerForActivityResult(CalendarContract()) { preferences ->
            if (preferences != null) presenter.onSearchPreferencesUpdated(preferences)
        }

    /**
     * BaseActivity gets its toolbar from the binding, and reading it forces inflation if that has
     * not yet happened.
     */
    override val toolbarBinding: ToolbarBinding get() = binding.toolbar

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate. Activity results are
        // delivered before onResume, so loadSearchBar runs after any onSearchPreferencesUpdated
        // from a returning sub-screen.
        presenter.loadSearchBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        bindWithPresenter(presenter)

        val currentIntent = intent
        // On API 33 and later the typed getSerializableExtra is used. Older versions cast the
        // value instead, so a value of another type becomes null and is ignored.
        if (currentIntent != null && currentIntent.hasExtra("extra_search_bar_preferences")) {
            val preferences = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                currentIntent.getSerializableExtra("extra_search_bar_preferences", SearchPreferences::class.java)
            } else {
                currentIntent.getSerializableExtra("extra_search_bar_preferences") as? SearchPreferences
            }
            preferences?.let { presenter.onSearchPreferencesUpdated(it) }
        }

        // Back presses go to the presenter instead of finishing the activity directly. The
        // callback is removed automatically with this activity's lifecycle.
        onBackPressedDispatcher.addCallback(this) { presenter.onButtonBackClicked() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Same extraction as in onCreate, for an already running instance. getIntent is not
        // replaced here, so the presenter's SearchBarDto still wraps the original intent.
        if (intent != null && intent.hasExtra("extra_search_bar_preferences")) {
            val preferences = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("extra_search_bar_preferences", SearchPreferences::class.java)
            } else {
                intent.getSerializableExtra("extra_search_bar_preferences") as? SearchPreferences
            }
            preferences?.let { presenter.onSearchPreferencesUpdated(it) }
        }
    }

    /**
     * Sets each hint through the label manager and routes each field's click to its launcher,
     * always passing the presenter's current preferences as input.
     */
    private fun initViews() {

        initToolbar(getLabelManager().getLabel(R.string.appSrFindPerfectStay))

        // getSelectedPriceType reads this checked state later, so the launch extra decides the
        // default price type.
        binding.searchBarPointToggle.checked = startWithPointsSelected

        with(binding.destinationInputLayout) {

            setHint(getLabelManager().getLabel(R.string.sbDestination))
        }
        binding.destinationEditText.setOnClickListenerCustom {

            destinationLauncher.launch(
                DestinationContractData(presenter.searchPreferences, goBack = true)
            )
        }
        binding.searchButton.setOnClickListenerCustom {
            presenter.onSearchClicked()
        }
        with(binding.roomsInputLayout) {

            setHint(getLabelManager().getLabel(R.string.sbRooms2))
        }
        binding.roomsEditText.setOnClickListenerCustom {
            occupancyLauncher.launch(presenter.searchPreferences)
        }

        with(binding.specialRateInputLayout) {

            setHint(getLabelManager().getLabel(R.string.sbSpecialRates))
        }
        binding.specialRateEditText.setOnClickListenerCustom {
            specialRatesLauncher.launch(SpecialRatesContractData(presenter.searchPreferences))
        }

        with(binding.checkInInputLayout) {

            // Both date layouts have error display turned off.
            setErrorEnabled(false)
            setHint(getLabelManager().getLabel(R.string.sbFrom))
        }
        // Check-in and check-out open the same calendar launcher with the same input.
        binding.checkInEditText.setOnClickListenerCustom {
            calendarLauncher.launch(presenter.searchPreferences)
        }
        with(binding.checkOutInputLayout) {
            setErrorEnabled(false)
            setHint(getLabelManager().getLabel(R.string.sbTo))
        }
        binding.checkOutEditText.setOnClickListenerCustom {
            calendarLauncher.launch(presenter.searchPreferences)
        }

        binding.searchBarFlexibleDatesCheck.setListener {
            presenter.updateFlexibleDates(it)
        }

        with(binding.promotionalCodeInputLayout) {

            setHint(getLabelManager().getLabel(R.string.appBpTypeYourPromotionalCode))
        }
        binding.promotionalCodeEditText.onTextChanged { presenter.setPromoCode(it) }
    }

    /**
     * The text is the rate type's enum name. When a voucher is included, it is prefixed by the
     * localized promo-code label and a comma: for a type named X it reads "<label>, X". A voucher
     * also turns flexible dates off through the presenter, and renderFlexibleDates likewise
     * disables the checkbox whenever voucherCode is non-null.
     */
    override fun displaySpecialRate(rateSearchType: RateSearchType, includeVoucher: Boolean) {
        val promoCode =
            if (includeVoucher) "${getLabelManager().getLabel(R.string.appCrossPromocode)}, " else ""
        binding.specialRateEditText.setText("$promoCode${rateSearchType.name}")
        if (includeVoucher) {
            presenter.updateFlexibleDates(false)
        }
    }

    /**
     * The field is always made visible. An empty code invites typing: the keyboard is shown 250 ms
     * later, posted on the layout. A non-empty code only clears focus, so no keyboard appears.
     */
    override fun displayPromotionalCode(promotionalCode: String) {
        binding.promotionalCodeInputLayout.isVisible = true
        binding.promotionalCodeEditText.setText(promotionalCode)
        binding.promotionalCodeInputLayout.takeIf { promotionalCode.isEmpty() }
            ?.postDelayed({ binding.promotionalCodeEditText.showKeyboard() }, 250)
        binding.promotionalCodeEditText.takeIf { promotionalCode.isNotEmpty() }?.clearFocus()
    }

    override fun isPromotionalCodeVisible() = binding.promotionalCodeInputLayout.isVisible

    /**
     * Clears the text before hiding the field. Afterwards isPromotionalCodeVisible returns false
     * and the edit text holds no old code.
     */
    override fun resetPromotionalCode() {
        binding.promotionalCodeEditText.text?.clear()
        binding.promotionalCodeInputLayout.isVisible = false
    }

    override fun showInternalServerErrorDialog() {
        showServiceAlertError(message = getLabelManager().getLabel(R.string.appGeneralErrSearchScreens))
    }

    @SuppressLint("SetTextI18n")
    override fun setUserPoint(points: Int?) {
        binding.searchBarPointToggleTitle.isVisible = false
        binding.searchBarPointToggle.isVisible = false

        binding.searchBarPointToggle.checkChangeListener = { checked ->
            val text = if (checked && points != null) {
                getLabelManager().getLabel(R.string.appSrYouHavePoints, points.formatPointsToLocale())
            } else {
                getLabelManager().getLabel(R.string.appSrBookWithPoints)
            }

            binding.searchBarPointToggle.text = text
        }
    }

    override fun render(searchPreferences: SearchPreferences) {
        // The first matching branch wins. If fromRoomDisplay is true and destination is null, the
        // field keeps whatever text it had, even though a coordinate is set.
        when {
            searchPreferences.coordinate != null && !fromRoomDisplay ->
                binding.destinationEditText.setLabel(R.string.appBpCurrentLocation)

            searchPreferences.destination != null ->
                binding.destinationEditText.setText(searchPreferences.destination.name)
        }

        renderFlexibleDates(searchPreferences = searchPreferences)
        displayRooms(occupancy = searchPreferences.searchOccupancy)
    }

    /**
     * Flexible dates can be toggled only when there is no voucher code. When they are on, both
     * dates are struck through, greyed out and disabled, and the search button switches to its
     * flexible-dates label.
     */
    private fun renderFlexibleDates(searchPreferences: SearchPreferences) {
        binding.searchBarFlexibleDatesCheck.isEnabled = searchPreferences.voucherCode == null
        binding.searchBarFlexibleDatesCheck.checked = searchPreferences.flexibleDates

        displayDate(
            binding.checkInEditText,
            searchPreferences.checkInDate,
            searchPreferences.flexibleDates
        )
        displayDate(
            binding.checkOutEditText,
            searchPreferences.checkOutDate,
            searchPreferences.flexibleDates
        )

        binding.searchButton.setLabel(
            if (searchPreferences.flexibleDates) {
                R.string.appSrSearchWithFlexibleDates
            } else {
                R.string.sbSearch
            }
        )
    }

    private fun displayDate(
        editText: TextInputEditText,
        date: LocalDate,
        flexibleDates: Boolean
    ) {
        // Only the strike-through bit is added or removed, so the other paint flags are kept.
        editText.paintFlags = editText.paintFlags.let {
            if (flexibleDates) it.addFlag(Paint.STRIKE_THRU_TEXT_FLAG) else it.removeFlag(
                Paint.STRIKE_THRU_TEXT_FLAG
            )
        }
        // Pattern letters: E is the abbreviated day name, dd is the two-digit day, LLL is the
        // stand-alone abbreviated month and yyyy is the year.
        editText.setText(date.formatPattern("E dd, LLL yyyy"))
        editText.setTextColor(getCompatColor(if (flexibleDates) R.color.default_hint else R.color.black))
        editText.isEnabled = !flexibleDates
    }

    private fun displayRooms(occupancy: List<SearchOccupancy>) {
        // The label manager localizes the room and guest summary built from the whole occupancy
        // list.
        binding.roomsEditText.setText(occupancy.formatRooms(getLabelManager()))
    }

    override fun toggleSearchButton(enable: Boolean) {
        binding.searchButton.isEnabled = enable
    }

    override fun getSelectedPriceType(): PaymentTypeFilter {
        // A checked toggle asks for points or cash-and-points results. An unchecked toggle asks
        // for cash only.
        return if (binding.searchBarPointToggle.checked) {
            PaymentTypeFilter.POINTS_CASH_AND_POINTS
        } else {
            PaymentTypeFilter.CASH
        }
    }
}
