/*
 * Hosts the date-range calendar screen and acts as the view for a presenter taken from the view
 * model provider, built with this activity and the intent's data. Taps on the calendar, the
 * flexible-dates switch and the apply button are forwarded to the presenter. The presenter calls
 * back through the CalendarView methods to draw dates, reset the range, toggle the button and show
 * alerts. Title and button labels follow the presenter's calendar type.
 */
package com.fenleren.hotels.searchbar.calendar.view

import android.os.Bundle
import android.view.View
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.daysUntil
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.setLabel
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.extensions.showServiceAlertError
import com.fenleren.hotels.common.view.calendarMaxRangeAlert
import com.fenleren.hotels.common.view.components.CalendarDatesViewModel
import com.fenleren.hotels.databinding.ActivityCalendarBinding
import com.fenleren.hotels.databinding.ToolbarBinding
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.searchbar.calendar.di.CalendarDto
import com.fenleren.hotels.searchbar.calendar.presenter.CalendarPresenter
import com.fenleren.hotels.searchbar.calendar.presenter.CalendarView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.LocalDate

class CalendarActivity : BaseActivity(), CalendarView {

    /**
     * Inflated without locking on first read, which happens in onCreate through setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityCalendarBinding.inflate(layoutInflater) }

    // The activity is passed both as the view and as the context
    val presenter by viewModel<CalendarPresenter> {
        parametersOf(
            this,
            this,
            CalendarDto(intent)
        )
    }

    /**
     * Last enabled state set by the presenter. displayFlexibleDates combines it with the flexible
     * flag, so turning flexible dates off restores this value instead of leaving the button
     * enabled.
     */
    private var applyState = true

    override val toolbarBinding: ToolbarBinding
        get() = binding.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        // Bound last, so any presenter callback finds the content set and every listener in place.
        bindWithPresenter(presenter)
    }

    /**
     * Both calendar types are covered, so adding a type forces a new label here and in
     * getApplyButtonLabel.
     */
    private fun getTitleLabel() =
        when (presenter.calendarType) {
            CalendarType.SEARCH -> labelManager.getLabel(R.string.appSrSelectDates)
            CalendarType.MODIFY_DATES -> labelManager.getLabel(R.string.sbSelectNewCheckInCheckOut)
        }

    private fun getApplyButtonLabel() =
        when (presenter.calendarType) {
            CalendarType.SEARCH -> labelManager.getLabel(R.string.eApply)
            CalendarType.MODIFY_DATES -> labelManager.getLabel(R.string.appBmModifyDates)
        }

    private fun initViews() = with(binding) {
        initToolbar(getTitleLabel())
        initCalendar()
        applyButton.setText(getApplyButtonLabel())
        applyButton.setOnClickListenerCustom {
            presenter.onApplyClicked()
        }
        calendarActivityFlexibleDatesCheck.setListener { flexibleDates ->
            presenter.updateFlexibleDates(flexibleDates)
        }
    }

    private fun initCalendar() = with(binding) {
        calendarView.setOnRangeSelectedListener { checkInDate, checkOutDate ->
            onRangeClicked(checkInDate, checkOutDate)
        }
        calendarView.setOnDateSelectedListener { checkInDate, isSelected, _ ->
            onDateClicked(checkInDate, isSelected)
        }
    }

    private fun onRangeClicked(checkInDate: LocalDate, checkOutDate: LocalDate) {
        // The nights shown beside the check-out date are computed here by daysUntil between the
        // two picked dates.
        val daysUntil = checkInDate.daysUntil(checkOutDate)
        displayCheckIn(checkInDate)
        displayCheckOut(checkOutDate, daysUntil)
        presenter.onRangeSelected(checkInDate, checkOutDate)
        // Choosing a concrete range unchecks flexible dates on screen.
        binding.calendarActivityFlexibleDatesCheck.checked = false
    }

    private fun onDateClicked(checkInDate: LocalDate, isSelected: Boolean) {
        // A single tap starts over by clearing both shown dates. The tapped date is shown as
        // check-in only when the tap selected it rather than deselected it.
        clearAll()
        if (isSelected) {
            displayCheckIn(checkInDate)
        }
        // The presenter is told there is no complete range, whichever way the tap went.
        presenter.onDatesUnselected()
        binding.calendarActivityFlexibleDatesCheck.checked = false
    }

    override fun displayCalendar(calendarDatesViewModel: CalendarDatesViewModel) = with(binding) {
        displayCheckIn(calendarDatesViewModel.checkInDate)
        // The night count shown is worked out from the two dates.
        displayCheckOut(calendarDatesViewModel.checkOutDate, calendarDatesViewModel.numberOfNights)
        calendarView.render(calendarDatesViewModel)
        hideLoadingDialog()
    }

    private fun displayCheckIn(checkInDate: LocalDate) {
        binding.dateRangeView.firstDateSelected(checkInDate)
    }

    private fun displayCheckOut(checkOutDate: LocalDate, numberOfNights: Int) {
        binding.dateRangeView.secondDateSelected(checkOutDate, numberOfNights)
    }

    private fun clearAll() {
        binding.dateRangeView.clearAll()
    }

    override fun toggleApplyButton(enabled: Boolean) {
        binding.applyButton.setEnabled(enabled)
        // Remembered so that a later flexible-dates change can restore the presenter's choice.
        applyState = enabled
    }

    override fun resetCalendar(calendarDatesViewModel: CalendarDatesViewModel) {
        displayCheckIn(calendarDatesViewModel.checkInDate)
        displayCheckOut(calendarDatesViewModel.checkOutDate, calendarDatesViewModel.numberOfNights)
        binding.calendarView.reset(calendarDatesViewModel)
        // The reset range is reported back as if the user picked it, keeping the presenter's
        // selection in step with what is drawn.
        presenter.onRangeSelected(calendarDatesViewModel.checkInDate, calendarDatesViewModel.checkOutDate)
    }

    override fun showMaxRangeAlert() {
        calendarMaxRangeAlert(presenter::onContactUsClicked)
    }

    override fun showNoAvailabilityAlert(exception: DomainException) {
        // The empty lambda adds no action after the alert.
        showServiceAlertError(exception) {}
    }

    override fun displayFlexibleDates(flexibleDates: Boolean) {
        binding.calendarActivityFlexibleDatesCheck.checked = flexibleDates
        binding.applyButton.setLabel(if (flexibleDates) R.string.appSrSearchWithFlexibleDates else R.string.eApply)
        // Example: if the presenter disabled apply, checking flexible dates still enables it, and
        // unchecking returns it to disabled.
        binding.applyButton.setEnabled(applyState || flexibleDates)
        // Calendar and range view drop to half opacity while flexible dates is on and return to
        // full opacity when it is off.
        binding.calendarView.setAlpha(if (flexibleDates) 0.5f else 1f)
        binding.dateRangeView.setAlpha(if (flexibleDates) 0.5f else 1f)
    }

    override fun hasFlexibleDates(hasFlexibleDates: Boolean) {
        // When flexible dates are not offered, the switch is removed from the layout (GONE, taking
        // no space) and also disabled.
        binding.calendarActivityFlexibleDatesCheck.setVisibility(
            if (hasFlexibleDates) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )
        binding.calendarActivityFlexibleDatesCheck.setEnabled(hasFlexibleDates)
    }
}
