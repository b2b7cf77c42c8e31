/*
 * Lets the user pick a check-in and check-out range on a calendar and apply it as an offers
 * filter. onCreate inflates the layout, hands routers to the view model, subscribes to its flows
 * and then calls start. Each model value fills the date header and calendar, and a true
 * maxRangeError shows an alert. Calendar taps update the header: a full range enables apply and
 * rebinds it to that range, while a single date clears the header and disables apply.
 */
package com.fenleren.hotels.offers.filters.offersfiltercalendar.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.extensions.daysUntil
import com.fenleren.hotels.common.extensions.getOffersFilterRouter
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.view.calendarMaxRangeAlert
import com.fenleren.hotels.common.view.components.CalendarDatesViewModel
import com.fenleren.hotels.databinding.ActivityCalendarBinding
import com.fenleren.hotels.databinding.ToolbarBinding
import com.fenleren.hotels.offers.filters.offersfiltercalendar.presenter.CalendarFiltersView
import com.fenleren.hotels.offers.filters.offersfiltercalendar.presenter.CalendarFiltersViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.LocalDate

class CalendarFiltersActivity : BaseActivity(),
    CalendarFiltersView {

    /**
     * Built on first access with no locking, so it must only be touched on the main thread;
     * setContentView in onCreate triggers it, and toolbarBinding reads the same instance.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCalendarBinding.inflate(layoutInflater)
    }

    val viewModel: CalendarFiltersViewModel by viewModel {
        // Passes this activity to the view model's factory as its CalendarFiltersView.
        parametersOf(this)
    }

    override val toolbarBinding: ToolbarBinding get() = binding.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A view model kept from an earlier activity gets this activity's routers.
        viewModel.bindRouters(getKoinScope().getOffersFilterRouter(this), getKoinScope().getRouter(this))
        initViews()
        viewModel.start()
    }

    private fun initViews() {
        initToolbar(labelManager.getLabel(R.string.appSrSelectDates))
        binding.calendarActivityFlexibleDatesCheck.visibility = View.GONE
        with(viewModel) {
            // Each collector runs only while the activity is at least STARTED and stops below it,
            // so no UI work happens while stopped.
            lifecycleScope.launch {
                model.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                    .collect {
                        // Null values are skipped; every non-null value re-renders the whole
                        // screen and re-registers the calendar listeners.
                        it?.let(::displayCalendar)
                    }
            }

            lifecycleScope.launch {
                maxRangeError.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                    .collect {
                        // Only true shows the alert; false or null does nothing. The first
                        // callback forwards its argument to onContactUsClicked and the second
                        // tells the view model to clear the error.
                        if (it == true) {
                            calendarMaxRangeAlert(
                                { viewModel.onContactUsClicked(it) },
                                { viewModel.onDismissError() }
                            )
                        }
                    }
            }
        }
    }

    private fun onRangeClicked(checkInDate: LocalDate, checkOutDate: LocalDate) {
        val noOfNights = checkInDate.daysUntil(checkOutDate)
        displayCheckIn(checkInDate)
        displayCheckOut(checkOutDate, noOfNights)
        // Replaces the listener set in displayCalendar, so apply saves the range just picked, not
        // the dates the model first supplied.
        binding.applyButton.setOnClickListenerCustom {
            viewModel.saveAppliedFilters(checkInDate, checkOutDate)
        }
        toggleDatesSelected(true)
    }

    private fun onDateClicked(checkInDate: LocalDate, isCheckIn: Boolean) {
        // A lone date means a new range has begun: the header is wiped, only a check-in date is
        // shown again, and apply stays disabled until onRangeClicked fires.
        binding.dateRangeView.clearAll()
        if (isCheckIn) {
            displayCheckIn(checkInDate)
        }
        toggleDatesSelected(false)
    }

    private fun toggleDatesSelected(isSelected: Boolean) {
        binding.applyButton.isEnabled = isSelected
    }

    fun displayCalendar(calendarDatesViewModel: CalendarDatesViewModel) {
        displayCheckIn(calendarDatesViewModel.checkInDate)
        // The night count shown here is computed from the two dates, as onRangeClicked does.
        displayCheckOut(calendarDatesViewModel.checkOutDate, calendarDatesViewModel.numberOfNights)

        binding.calendarView.render(calendarDatesViewModel)

        // Until the user picks a new range, apply saves the dates the model supplied.
        binding.applyButton.setOnClickListenerCustom {
            viewModel.saveAppliedFilters(
                calendarDatesViewModel.checkInDate,
                calendarDatesViewModel.checkOutDate
            )
        }

        calendarListeners()
    }

    private fun calendarListeners() {
        with(binding.calendarView) {
            setOnRangeSelectedListener { checkInDate, checkOutDate ->
                onRangeClicked(checkInDate, checkOutDate)
            }
            setOnDateSelectedListener { checkInDate, isCheckIn, _ ->
                onDateClicked(checkInDate, isCheckIn)
            }
            // This only reports the event; the alert appears when the view model then emits true
            // on maxRangeError.
            setOnMaxRangeListener { viewModel.onMaxRangeExceeded() }
        }
    }

    private fun displayCheckIn(checkInDate: LocalDate) {
        with(binding.dateRangeView) {
            firstDateSelected(checkInDate)
        }
    }

    private fun displayCheckOut(checkOutDate: LocalDate, numberOfNights: Int) {
        with(binding.dateRangeView) {
            secondDateSelected(checkOutDate, numberOfNights)
        }
    }
}
