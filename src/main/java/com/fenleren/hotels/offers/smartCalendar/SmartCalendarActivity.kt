/*
 * Shows the stay-date calendar for an offer, with room, special-rate and promotional-code inputs,
 * and serves as the view for SmartCalendarPresenter. Taps on the calendar, inputs and apply button
 * go to the presenter. The presenter answers through the SmartCalendarView methods below, which
 * render dates, enable the apply button, toggle fields and open dialogs. Navigation to the
 * occupancy and special-rate screens is driven by two presenter flows. Each non-null value
 * launches an activity-result launcher and is then reset, and any returned result goes back
 * through onSearchPreferencesChange.
 */
package com.fenleren.hotels.offers.smartCalendar

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.common.domain.SearchOccupancy
import com.fenleren.hotels.common.domain.formatRooms
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.daysUntil
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.view.calendarMaxRangeAlert
import com.fenleren.hotels.common.view.components.CalendarDatesViewModel
import com.fenleren.hotels.common.view.components.CustomDialogView
import com.fenleren.hotels.databinding.ActivityOffersSmartCalendarBinding
import com.fenleren.hotels.databinding.ToolbarBinding
import com.fenleren.hotels.occupancy.view.OccupancyContract
import com.fenleren.hotels.offers.smartCalendar.presenter.SmartCalendarPresenter
import com.fenleren.hotels.offers.smartCalendar.presenter.SmartCalendarView
import com.fenleren.hotels.searchbar.specialrates.view.SpecialRatesContract
import com.fenleren.hotels.searchbar.specialrates.view.SpecialRatesContractData
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.LocalDate

class SmartCalendarActivity() :
    BaseActivity(), SmartCalendarView {

    override val toolbarBinding: ToolbarBinding
        get() = binding.toolbar

    /**
     * Inflated once on first use and shared by every method. NONE skips locking because the
     * binding is touched only from the UI thread callbacks of this activity.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityOffersSmartCalendarBinding.inflate(layoutInflater) }

    /**
     * Koin supplies the presenter as a ViewModel, so it is retained across configuration changes.
     * The activity is passed twice, and the calendar DTO is null when the extra is missing or of
     * another type.
     */
    val presenter: SmartCalendarPresenter by viewModel {
        parametersOf(
            this,
            this,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.intent.getSerializableExtra(
                    "extra_calendar_dto",
                    SmartCalendarDto::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                this.intent.getSerializableExtra("extra_calendar_dto") as? SmartCalendarDto
            }
        )
    }

    /**
     * Read lazily, on the first displayCalendar call. It stays null when the intent has no
     * min-date extra, and is passed to render as is.
     */
    private val minDate: LocalDate? by lazy {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                intent.getSerializableExtra(
                    "extra_calendar_min_date",
                    LocalDate::class.java
                )
            }

            else -> @Suppress("DEPRECATION") intent.getSerializableExtra(
                "extra_calendar_min_date"
            ) as? LocalDate
        }
    }

    /**
     * Activity-result launchers must be registered before the activity is started, so they are
     * created as field initializers. A null result, such as a cancelled screen, is ignored and
     * leaves the presenter unchanged.
     */
    private val occupancyLauncher = registerForActivityResult(OccupancyContract()) {
        it?.let {
            presenter.onSearchPreferencesChange(it)
        }
    }

    private val specialRatesLauncher = registerForActivityResult(SpecialRatesContract()) {
        it?.let {
            presenter.onSearchPreferencesChange(it)
        }
    }

    /**
     * The content view is set before the listeners are wired. bindWithPresenter runs only after
     * the views are ready. The navigation collectors start last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        bindWithPresenter(presenter)
        listenerNavigateToOcuppancy()
        listenerNavigateToSpecialRates()
    }

    private fun initViews() = with(binding) {
        initToolbar(labelManager.getLabel(R.string.appSrSelectDates))
        initCalendar()
        promotionalCodeInputLayout.hint = labelManager.getLabel(R.string.appBpTypeYourPromotionalCode)

        applyButton.setOnClickListenerCustom {
            presenter.onApplyClicked()
        }
        roomsInputLayout.setOnClickListenerCustom { presenter.onOccupancyClicked() }
        specialRateInputLayout.setOnClickListenerCustom { presenter.onSpecialRatesClicked() }
        seeOtherRatesTextView.onLinkClickListener = { presenter.onSeeOtherRatesClicked() }
    }

    private fun initCalendar() = with(binding) {
        // A completed range reports both ends, while a single tap goes through onDateClicked
        // instead.
        calendarView.setOnRangeSelectedListener { firstDate, lastDate -> onRangeClicked(firstDate, lastDate) }
        calendarView.setOnDateSelectedListener { clickedDate, clicked, _ -> onDateClicked(clickedDate, clicked) }
        calendarView.setOnMaxRangeListener {
            calendarMaxRangeAlert(
                onContactUsClicked = presenter::onContactUsClicked
            )
        }
    }

    private fun onRangeClicked(
        firstDate: LocalDate,
        lastDate: LocalDate
    ) = presenter.onDatesSelected(firstDate, lastDate)


    /**
     * Selecting a date records it as check-in. Either way the presenter is told that no full range
     * is selected, so a single tap drops any earlier range.
     */
    private fun onDateClicked(clickedDate: LocalDate, clicked: Boolean) = with(presenter) {
        if (clicked) {
            setCheckInDate(clickedDate)
        }
        onDatesUnselected()
    }

    override fun displayCalendar(
        calendarDatesViewModel: CalendarDatesViewModel,
        availableDaysList: List<LocalDate>?
    ): Unit = with(binding) {
        // The month-change listener is registered again on each call. Only the latest lambda
        // remains active.
        calendarView.render(calendarDatesViewModel, minDate)
        // A null list leaves the calendar's current available days untouched.
        availableDaysList?.let { calendarView.setAvailableDays(it) }
        calendarView.setOnMonthChangedListener { firstDate, lastDate ->
            presenter.onNextMonthClicked(firstDate, lastDate)
        }
    }

    override fun enableApplyButton() {
        binding.applyButton.isEnabled = true
    }

    override fun disableApplyButton() {
        binding.applyButton.isEnabled = false
    }

    override fun refreshAvailableDays(availableDates: List<LocalDate>?) {
        availableDates?.let { binding.calendarView.setAvailableDays(availableDates) }
    }

    override fun toggleAvailabilityNotice(show: Boolean) {
        binding.seeOtherRatesTextView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * This replaces the date-selected listener from initCalendar. From here on, single taps no
     * longer reach setCheckInDate or onDatesUnselected. They clear the range view and show the
     * tapped date as its first date.
     */
    override fun showDateRange() = with(binding) {
        calendarDateRange.visibility = View.VISIBLE
        calendarView.setOnDateSelectedListener { clickedDate, clicked, _ ->
            calendarDateRange.clearAll()
            if (clicked) {
                calendarDateRange.firstDateSelected(clickedDate)
            }
        }
    }

    override fun showMinLOSLabel(minimumNightsStay: Int) {
        binding.customViewCalendarLosLabel.calendarMinLOSLabel.text = labelManager.getPlurals(
            R.string.srThereAreNoAvailableRoomsMinNight1,
            minimumNightsStay
        )
        binding.customViewCalendarLosLabel.calendarMinLOSLabel.visibility =
            View.VISIBLE
    }

    /**
     * The night count shown is whatever daysUntil returns between the two dates.
     */
    override fun setDateRange(checkInDate: LocalDate, checkOutDate: LocalDate) {
        binding.calendarDateRange.setupAvailability(
            checkInDate,
            checkOutDate,
            checkInDate.daysUntil(checkOutDate)
        )
    }

    override fun displayOccupancy(searchOccupancy: List<SearchOccupancy>) = with(binding) {
        roomsInputLayout.description = searchOccupancy.formatRooms(labelManager)
        roomsInputLayout.visibility = View.VISIBLE
    }

    /**
     * A null name hides the field and also clears its description.
     */
    override fun toggleSpecialRate(name: String?) {
        binding.specialRateInputLayout.visibility = if (name != null) View.VISIBLE else View.GONE
        binding.specialRateInputLayout.description = name
    }

    /**
     * Visibility is read straight from the layout, so the view, not the presenter, holds this
     * state.
     */
    override val isPromotionalCodeVisible get() = binding.promotionalCodeInputLayout.visibility == View.VISIBLE

    override fun showPromotionalCode() {
        binding.promotionalCodeInputLayout.visibility = View.VISIBLE
    }

    override fun hidePromotionalCode() {
        binding.promotionalCodeInputLayout.visibility = View.GONE
    }

    override fun resetPromotionalCode() {
        binding.promotionalCodeEditText.text?.clear()
    }

    override val promotionalCode get() = binding.promotionalCodeEditText.text.toString()

    override fun showSeeOtherRates(visibility: Boolean) {
        binding.seeOtherRatesTextView.toggleLink(visibility)
    }

    /**
     * The dialog has an empty title and only a body label.
     */
    override fun showNotEnoughNightsDialog() {
        CustomDialogView(
            this,
            DialogBody(
                "",
                body = labelManager.getLabel(R.string.errOffNotEnoughNightsSelected)
            )
        ).show()
    }

    override fun showNotAvailableDaysDialog() {
        CustomDialogView(this).show()
    }

    /**
     * The flow is collected while the lifecycle is at least CREATED, and collection restarts if it
     * drops below. After launching, the pending value is reset so the same request is not launched
     * a second time.
     */
    private fun listenerNavigateToOcuppancy() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                presenter.navigateToOccupancy.collect {
                    it?.let {
                        occupancyLauncher.launch(it)
                        presenter.resetNavigateToOccupancy()
                    }
                }
            }
        }
    }

    private fun listenerNavigateToSpecialRates() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                presenter.navigateToSpecialRates.collect {
                    it?.let {
                        // The special-rate value is wrapped in SpecialRatesContractData before
                        // launch, unlike the occupancy request, which is passed as emitted.
                        specialRatesLauncher.launch(SpecialRatesContractData(it))
                        presenter.resetNavigateToSpecialRates()
                    }
                }
            }
        }
    }
}
