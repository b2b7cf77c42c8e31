/*
 * Shows an offers calendar where the user picks check-in and check-out dates, and hands every pick
 * to a presenter that answers through the OffersCalendarView callbacks. The presenter comes from
 * Koin's viewModel delegate with this activity passed twice, then the search preferences and the
 * calendar DTO read from the intent extras. Calendar listeners turn range taps and single-date
 * taps into header updates plus presenter calls. The presenter pushes back calendar data,
 * available days, button and link state, and dialogs. Each header update also passes its date to
 * the presenter, so the presenter's dates follow what the header shows.
 */
package com.fenleren.hotels.offers.offerscalendar

import android.os.Build
import android.os.Bundle
import android.view.View
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.daysUntil
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.view.calendarMaxRangeAlert
import com.fenleren.hotels.common.view.components.CalendarDatesViewModel
import com.fenleren.hotels.common.view.components.CustomDialogView
import com.fenleren.hotels.databinding.ActivityOffersAvailabilityCalendarBinding
import com.fenleren.hotels.databinding.ToolbarBinding
import com.fenleren.hotels.offers.offerscalendar.presenter.OffersCalendarPresenter
import com.fenleren.hotels.offers.offerscalendar.presenter.OffersCalendarView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.LocalDate
import kotlin.LazyThreadSafetyMode

class OffersCalendarActivity: BaseActivity(),
    OffersCalendarView {

    /**
     * NONE mode skips locking, so the binding must only be touched on the main thread. The first
     * access inflates it, and the toolbarBinding getter counts as an access.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityOffersAvailabilityCalendarBinding.inflate(layoutInflater)
    }

    override val toolbarBinding: ToolbarBinding
        get() = binding.toolbar

    /**
     * The parameters lambda only runs when a new presenter is created. Either extra can be null if
     * the intent has no extras or the stored value has a different type.
     */
    val presenter: OffersCalendarPresenter by viewModel {
        parametersOf(
            this,
            this,
            intent.extras?.let {
                // API 33 and above use the typed getSerializable. Older versions use the untyped
                // call with a safe cast, so a wrong type gives null instead of throwing.
                if (Build.VERSION.SDK_INT >= 33) it.getSerializable(EXTRA_OFFERS_CALENDAR_PREFERENCES, SearchPreferences::class.java)
                else it.getSerializable(EXTRA_OFFERS_CALENDAR_PREFERENCES) as? SearchPreferences
            },
            intent.extras?.let {
                if (Build.VERSION.SDK_INT >= 33) it.getSerializable(EXTRA_OFFERS_CALENDAR_DTO, OffersCalendarDto::class.java)
                else it.getSerializable(EXTRA_OFFERS_CALENDAR_DTO) as? OffersCalendarDto
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        // Listeners are registered in initViews before the presenter is bound.
        bindWithPresenter(presenter)
    }

    private fun initViews() {
        initToolbar(
            labelManager.getLabel(R.string.appSrSelectDates)
        )
        initCalendar()
        binding.apply{
            applyButton.setOnClickListenerCustom {
                presenter.onApplyClicked()
            }
            smartCalendarLabel.onLinkClickListener = {
                presenter.onSeeOtherRatesClicked()
            }
        }

    }

    private fun initCalendar() {
        with(binding) {
            calendarView.setOnRangeSelectedListener { firstDay, lastDay ->
                onRangeClicked(firstDay, lastDay)
            }

            calendarView.setOnDateSelectedListener { date, isSelected, _ ->
                onDateClicked(date, isSelected)
            }

            calendarView.setOnMaxRangeListener {
                // The alert's action goes to the presenter's contact-us handler.
                calendarMaxRangeAlert(presenter::onContactUsClicked)
            }

        }
    }

    /**
     * Check-in and check-out are each sent to the presenter before onDatesSelected, so the
     * presenter already holds both dates when the range arrives.
     */
    private fun onRangeClicked(firstDay: LocalDate, lastDay: LocalDate) {
        val nights = firstDay.daysUntil(lastDay)
        displayCheckIn(firstDay)
        displayCheckOut(lastDay, nights)
        presenter.onDatesSelected(firstDay, lastDay)
    }

    /**
     * A single tap wipes the header range. The date becomes the new check-in only if it ended up
     * selected. Either way the presenter is told the range is gone.
     */
    private fun onDateClicked(date: LocalDate, isSelected: Boolean) {
        binding.dateRangePicker.clearAll()
        if(isSelected)
            displayCheckIn(date)
        presenter.onDatesUnselected()
    }

    override fun displayCalendar(calendarDatesViewModel: CalendarDatesViewModel, availableRange: List<LocalDate>?) {
        displayCheckIn(calendarDatesViewModel.checkInDate)
        // The night count shown is worked out from the two dates.
        displayCheckOut(calendarDatesViewModel.checkOutDate, calendarDatesViewModel.numberOfNights)
        binding.calendarView.render(calendarDatesViewModel)
        // A null range leaves the calendar's current available days as they are.
        // refreshAvailableDays instead clears them on null.
        if (availableRange != null) {
            binding.calendarView.setAvailableDays(availableRange)
        }
        // This listener is set again on every call, and only the first day of the new month
        // reaches the presenter.
        binding.calendarView.setOnMonthChangedListener { firstDay, _ ->
            presenter.onNextMonthClicked(firstDay)
        }
    }

    private fun displayCheckIn(checkInDate: LocalDate) =
        binding.dateRangePicker.run {
            firstDateSelected(checkInDate)
            presenter.setCheckInDate(checkInDate)
        }

    private fun displayCheckOut(checkOutDate: LocalDate, numberOfNights: Int) =
        binding.dateRangePicker.run {
            secondDateSelected(checkOutDate, numberOfNights)
            presenter.setCheckOutDate(checkOutDate)
        }

    override fun refreshAvailableDays(availableDates: List<LocalDate>?) {
        // Null becomes an empty list, so no day is marked available.
        binding.calendarView.setAvailableDays(availableDates.orEmpty())
    }

    override fun toggleApplyButton(enabled: Boolean) {
        binding.applyButton.isEnabled = enabled
    }

    override fun toggleSeeOtherRates(show: Boolean) {
        binding.smartCalendarLabel.toggleLink(show)
    }

    override fun showNotEnoughNightsDialog() {
        CustomDialogView(
            this, DialogBody(
                "",
                body = labelManager.getLabel(R.string.errOffNotEnoughNightsSelected)
            ),
            isCancelable = true
        ).show()
    }

    override fun showNotAvailableDaysDialog() {
        CustomDialogView(this, isCancelable = true).show()
    }
    override fun showMinLOS(minNights: Int) {
        // The plural form is chosen by minNights. Nothing in this class hides the label again.
        binding.calendar.calendarMinLOSLabel.text = labelManager.getPlurals(R.string.srThereAreNoAvailableRoomsMinNight1, minNights)
        binding.calendar.calendarMinLOSLabel.visibility = View.VISIBLE
    }
}
