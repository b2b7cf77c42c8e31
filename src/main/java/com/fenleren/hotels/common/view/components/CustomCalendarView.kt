/*
 * Wraps an inner material calendar and draws check-in, check-out, range, price, minimum-stay and
 * availability markers through decorators, then turns user taps into range or single-date
 * callbacks. Decorator fields and the shared availability manager are changed first, and a redraw
 * follows through invalidateDecorators or a posted state commit. Most setup runs inside post, so
 * it happens after the inner calendar is laid out. Range taps pass through setValidRangeOfDates,
 * which checks availability, minimum nights and maximum span before reporting. Single taps pass
 * through selectCalendarDay, which records the chosen check-in so later availability checks can
 * use it.
 */
package com.fenleren.hotels.common.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.fenleren.hotels.common.extensions.compareTo
import com.fenleren.hotels.common.extensions.daysUntil
import com.fenleren.hotels.common.extensions.plus
import com.fenleren.hotels.common.extensions.toList
import com.fenleren.hotels.common.view.materialcalendarview.CalendarDay
import com.fenleren.hotels.databinding.ViewCustomCalendarBinding
import com.fenleren.hotels.overview.view.priceCalendar.domain.PriceCalendarDate
import com.fenleren.hotels.searchbar.calendar.presenter.maxRangeDays
import com.fenleren.hotels.searchbar.calendar.view.decorator.CheckDecorator
import com.fenleren.hotels.searchbar.calendar.view.decorator.DisableDayDecorator
import com.fenleren.hotels.searchbar.calendar.view.decorator.MinDaysDecorator
import com.fenleren.hotels.searchbar.calendar.view.decorator.PriceDecorator
import com.fenleren.hotels.searchbar.calendar.view.decorator.RangeDayDecorator
import com.fenleren.hotels.searchbar.calendar.view.decorator.UnavailableDayDecorator
import org.threeten.bp.LocalDate
import org.threeten.bp.format.TextStyle
import java.util.Locale

class CustomCalendarView : LinearLayout {

    /**
     * Inflated with attachToParent true, so the first access in init adds the layout to this
     * LinearLayout; NONE skips locking because the view is used from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ViewCustomCalendarBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )
    }

    /**
     * While null, ranges longer than the maximum are accepted rather than rejected (see
     * setValidRangeOfDates).
     */
    private var listenerMaxRange: (() -> Unit)? = null

    private val priceCalendarManager = PriceCalendarManager(
        context,
    )

    private val rangeDayDecorator = RangeDayDecorator(
        priceCalendarManager.rangeDrawable,
    )

    /**
     * Three separate CheckDecorator instances mark the single tapped day, the check-in day and the
     * check-out day; each takes its drawable from the manager through a lambda.
     */
    private val checkDecorator = CheckDecorator { priceCalendarManager.checkDrawable() }

    private val checkInDecorator = CheckDecorator { priceCalendarManager.checkDrawableStart() }

    private val checkOutDecorator = CheckDecorator { priceCalendarManager.checkDrawableEnd() }

    private val minDaysDecorator = MinDaysDecorator()

    /**
     * Its dayPrices map is also where selectCalendarDay reads a day's minimum nights.
     */
    private val priceDecorator = PriceDecorator(
        context,
        arrayOf(
            checkDecorator,
            checkInDecorator,
            checkOutDecorator,
        ),
        minDaysDecorator,
    )

    /**
     * Both availability decorators share this manager, so setting checkInDate,
     * minimumNumberOfNights or availableDaysSet here changes what both of them report.
     */
    private val dayAvailabilityManager = SetAvailabilityManager()

    private val unavailableDayDecorator = UnavailableDayDecorator(dayAvailabilityManager)

    private val disableDayDecorator = DisableDayDecorator(dayAvailabilityManager)

    private var listenerDateClicked: (date: LocalDate, isChecked: Boolean, minDays: Int) -> Unit =
        { _, _, _ -> }

    private var listenerRangeClicked: (checkIn: LocalDate, checkOutDate: LocalDate) -> Unit =
        { _, _ -> }

    /**
     * Falls back to today when the calendar has no minimum, for month offsets and for filtering
     * available days.
     */
    private val minimumDate: LocalDate
        get() = binding.materialCalendar.minimumDate?.date ?: LocalDate.now()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(
        context,
        attrs,
        defStyleAttr,
    )

    init {
        // Decorators and listeners are added after render, so the minimum and maximum dates are
        // already set.
        binding.materialCalendar.post {
            render()

            binding.materialCalendar.addDecorators(
                disableDayDecorator,
                rangeDayDecorator,
                checkInDecorator,
                checkOutDecorator,
                checkDecorator,
                unavailableDayDecorator,
                priceDecorator,
                minDaysDecorator,
            )

            binding.materialCalendar.setOnRangeSelectedListener { materialCalendarView, days ->
                val checkInDate = days.first().date
                val checkOutDate = days.last().date
                setValidRangeOfDates(checkInDate, checkOutDate)
                materialCalendarView.invalidateDecorators()
            }

            binding.materialCalendar.setOnDateChangedListener { materialCalendarView, date, isChecked ->
                selectCalendarDay(date, isChecked)
                materialCalendarView.invalidateDecorators()
            }
        }
    }

    /**
     * Allows two years after minDate, then labels the weekday header: child i shows firstDayOfWeek
     * plus i, which wraps past Sunday, e.g. with Monday first, child 2 shows Wednesday's short
     * name; every child must be a TextView or the cast throws.
     */
    fun render(minDate: LocalDate = LocalDate.now()) {
        binding.materialCalendar.state().edit().setMinimumDate(minDate)
            .setMaximumDate(minDate.plusYears(2)).isCacheCalendarPositionEnabled(true).commit()

        binding.daysOfWeekContainer.children.forEachIndexed { dayOffset, view ->
            (view as TextView).text = binding.materialCalendar.firstDayOfWeek
                .plus(dayOffset.toLong())
                .getDisplayName(
                    TextStyle.SHORT, Locale.getDefault(),
                )
        }
        commitCalendarState()
    }

    /**
     * The returned Boolean is post's result, telling whether the block was queued, not whether a
     * range was found. A minimum stay of 0 is raised to 1. The scroll is posted again so it runs
     * after the range selection, which setFirstRangeOfDates also posts.
     */
    fun render(
        calendarDates: CalendarDatesViewModel,
        minDate: LocalDate? = null,
    ): Boolean = binding.materialCalendar.post {
        render(minDate ?: LocalDate.now())
        dayAvailabilityManager.minimumNumberOfNights =
            calendarDates.minimumNightStay.coerceAtLeast(1).toLong()
        val checkInOutRange = setFirstRangeOfDates(
            calendarDates.checkInDate,
            calendarDates.checkOutDate,
            calendarDates.firstRangeSelected,
        )
        binding.materialCalendar.post {
            scrollToPosition(monthsFromStart(checkInOutRange?.start ?: calendarDates.checkInDate))
        }
    }

    fun scrollToDate(date: LocalDate) {
        val monthSkip = monthsFromStart(date)
        scrollToPosition(monthSkip)
    }

    /**
     * Whole calendar months between the minimum and the date; e.g. minimum in month 11 and date in
     * month 2 of the next year gives 12 + (2 - 11) = 3. Dates before the minimum give 0.
     */
    private fun monthsFromStart(startDate: LocalDate): Int {
        val minimum = minimumDate
        return (((startDate.year - minimum.year) * 12) + (startDate.monthValue - minimum.monthValue)).coerceAtLeast(
            0,
        )
    }

    fun scrollToPosition(position: Int) {
        binding.materialCalendar.smoothScrollToPosition(position)
    }

    fun resetSelection() {
        binding.materialCalendar.resetSelection()
    }

    fun clearDecorators() {
        clearSelectionDecorators()
    }

    /**
     * Clears the check-in stored by a single tap so availability is no longer judged from it, then
     * draws the given range.
     */
    fun reset(calendarDates: CalendarDatesViewModel) {
        dayAvailabilityManager.checkInDate = null
        setRangeOfDates(calendarDates.checkInDate, calendarDates.checkOutDate)
    }

    fun resetPrices() {
        priceDecorator.dayPrices = mapOf()
    }

    /**
     * Merges new prices over existing ones, a later entry for the same day replacing the earlier
     * one; price mode also changes how setValidRangeOfDates handles same-day or reversed picks.
     * With exactly one date selected, the tap is replayed so its new minimum nights take effect.
     */
    fun updateDatePrices(datePrices: List<PriceCalendarDate>) {
        priceCalendarManager.isPriceCalendar = true
        priceDecorator.dayPrices =
            priceDecorator.dayPrices + datePrices.associateBy { CalendarDay.from(it.date) }
        binding.materialCalendar.invalidateDecorators()

        if (binding.materialCalendar.selectedDates.size == 1) {
            binding.materialCalendar.selectedDate?.let {
                selectCalendarDay(it, true)
            }
        }
    }

    /**
     * Only adds to the set, so days from earlier calls stay available; days before the calendar
     * minimum are dropped.
     */
    fun setAvailableDays(availabilityDates: List<LocalDate>) {
        dayAvailabilityManager.isEnabled = true
        dayAvailabilityManager.availableDaysSet.apply {
            addAll(availabilityDates.filter { it >= minimumDate })
        }

        binding.materialCalendar.invalidateDecorators()
    }

    fun setOnRangeSelectedListener(listenerRangeClicked: (LocalDate, LocalDate) -> Unit) {
        this.listenerRangeClicked = listenerRangeClicked
    }

    fun setOnDateSelectedListener(listenerDateClicked: (LocalDate, Boolean, Int) -> Unit) {
        this.listenerDateClicked = listenerDateClicked
    }

    /**
     * The reported end is the month's date plus the current minimum nights; the listener is
     * registered in post, after layout.
     */
    fun setOnMonthChangedListener(listenerMonthChanged: (LocalDate, LocalDate) -> Unit) =
        post {
            binding.materialCalendar.apply {
                setOnMonthChangedListener { widget, date ->
                    val startDate = date.date
                    val endDate = date.date.plusDays(dayAvailabilityManager.minimumNumberOfNights)
                    listenerMonthChanged(startDate, endDate)
                }
            }
        }

    fun setOnMaxRangeListener(listenerMaxRange: () -> Unit) {
        this.listenerMaxRange = listenerMaxRange
    }

    /**
     * A day must pass both decorators and not lie before the calendar minimum, or today if none is
     * set.
     */
    private fun isAvailable(date: LocalDate): Boolean {
        val day = CalendarDay.from(date)
        return if (isAvailable(day)) {
            val minimumDate = binding.materialCalendar.minimumDate ?: CalendarDay.today()
            return (minimumDate <= day)
        } else false
    }

    /**
     * Available means neither the unavailable nor the disabled decorator would mark the day.
     */
    private fun isAvailable(day: CalendarDay):
            Boolean = !unavailableDayDecorator.shouldDecorate(day) &&
            !disableDayDecorator.shouldDecorate(day)

    /**
     * Returns the found range at once, but the selection and callback run in a later post; when no
     * range is found nothing is selected and null is returned.
     */
    fun setFirstRangeOfDates(
        checkInDate: LocalDate,
        checkOutDate: LocalDate,
        onFirstDatesSelected: (LocalDate, LocalDate) -> Unit = { _, _ -> },
    ): ClosedRange<LocalDate>? = findFirstAvailableRange(checkInDate, checkOutDate)?.apply {
        binding.materialCalendar.post {
            setRangeOfDates(start, endInclusive)
            onFirstDatesSelected(start, endInclusive)
            binding.materialCalendar.invalidateDecorators()
        }
    }

    /**
     * Tries offsets 0..N lazily, each candidate combining the requested range with the offset
     * through the plus extension. onEach stores the candidate's start as check-in before isValid,
     * so availability is judged as if that day were picked; also resets it to null whether or not
     * a range is found. Validity here needs only one night.
     */
    private fun findFirstAvailableRange(checkInDate: LocalDate, checkOut: LocalDate) =
        (0..numberOfDaysToCheck(checkInDate))
            .asSequence()
            .map { (checkInDate..checkOut) + it }
            .filter { isAvailable(it.start) }
            .onEach { dayAvailabilityManager.checkInDate = it.start }
            .firstOrNull { isValid(it) }
            .also { dayAvailabilityManager.checkInDate = null }

    /**
     * E.g. from day 20 of a 31-day month followed by months of 30 and 31 days: 11 + 30 + 31 = 72,
     * so offsets 0..72 are tried.
     */
    private fun numberOfDaysToCheck(date: LocalDate) = remainingMonthLength(date) +
            nextMonthLength(date) +
            nextMonthLength(date, 2)

    private fun remainingMonthLength(date: LocalDate) =
        date.month.length(date.isLeapYear) - date.dayOfMonth

    private fun nextMonthLength(date: LocalDate, monthsAhead: Long = 1) =
        date.plusMonths(monthsAhead).lengthOfMonth()

    /**
     * The range set holds only days strictly between the ends: check-in on day 10 and check-out on
     * day 13 marks 11 and 12, while a one-night stay marks nothing. The single-tap markers are
     * cleared.
     */
    private fun setRangeOfDates(checkInDate: LocalDate, checkOutDate: LocalDate) {
        checkInDecorator.checkDay = CalendarDay.from(checkInDate)

        checkOutDecorator.checkDay = CalendarDay.from(checkOutDate)

        rangeDayDecorator.set.clear()

        (checkInDate..checkOutDate)
            .toList()
            .dropLast(1)
            .drop(1)
            .forEach {
                rangeDayDecorator.set.add(
                    CalendarDay.from(it),
                )
            }

        checkDecorator.checkDay = null
        minDaysDecorator.checkDay = null
        commitCalendarState()
    }

    /**
     * Posts a state edit that changes no setting and commits it after the current layout pass.
     */
    private fun commitCalendarState() {
        binding.materialCalendar.post {
            binding.materialCalendar.state().edit().commit()
        }
    }

    private fun clearSelectionDecorators() {
        rangeDayDecorator.set.clear()
        checkInDecorator.checkDay = null
        checkOutDecorator.checkDay = null
        checkDecorator.checkDay = null
        minDaysDecorator.checkDay = null
    }

    /**
     * Accepted ranges still face the maximum span: with a max-range listener an overlong pick is
     * cleared and only that listener fires, otherwise it is accepted. A forward multi-day pick
     * that fails availability or minimum nights falls back to a single selected end day,
     * preferring check-in. Same-day or reversed picks are cleared only in price-calendar mode.
     */
    private fun setValidRangeOfDates(checkInDate: LocalDate, checkOutDate: LocalDate) {
        if (isValidRange(
                checkInDate,
                checkOutDate,
                dayAvailabilityManager.minimumNumberOfNights,
            )
        ) {
            if (isValidMaxRange(checkInDate, checkOutDate)) {
                setRange(checkInDate, checkOutDate)
            } else {
                listenerMaxRange?.let {
                    clearSelectionDecorators()
                    binding.materialCalendar.resetSelection()
                    it.invoke()
                } ?: setRange(checkInDate, checkOutDate)
            }
        } else if (checkOutDate >= checkInDate && checkInDate != checkOutDate) {
            when {
                isAvailable(checkInDate) -> {
                    binding.materialCalendar.selectedDate = CalendarDay.from(checkInDate)
                }
                isAvailable(checkOutDate) -> {
                    binding.materialCalendar.selectedDate = CalendarDay.from(checkOutDate)
                }
                else -> {
                    clearSelectionDecorators()
                    binding.materialCalendar.clearSelection()
                }
            }
        } else if (priceCalendarManager.isPriceCalendar) {
            clearSelectionDecorators()
            binding.materialCalendar.clearSelection()
        }
    }

    /**
     * Decorators are updated and the stored check-in cleared before the callback, so the listener
     * sees the settled state.
     */
    private fun setRange(checkInDate: LocalDate, checkOutDate: LocalDate) {
        setRangeOfDates(checkInDate, checkOutDate)
        dayAvailabilityManager.checkInDate = null
        listenerRangeClicked(checkInDate, checkOutDate)
    }

    /**
     * An unavailable day only clears the selection, without calling the listener. Minimum nights
     * come from that day's price entry, else 1. Deselecting clears the markers and still reports
     * the day with false.
     */
    private fun selectCalendarDay(calendarDay: CalendarDay, isSelected: Boolean) {
        if (isAvailable(calendarDay)) {
            clearSelectionDecorators()
            val date = calendarDay.date
            val minNights = priceDecorator.dayPrices[calendarDay]?.minNights ?: 1
            if (isSelected) {
                checkDecorator.checkDay = calendarDay
                minDaysDecorator.checkDay = calendarDay
                minDaysDecorator.minDays = minNights
                dayAvailabilityManager.minimumNumberOfNights = minNights
                dayAvailabilityManager.checkInDate = date
            }
            listenerDateClicked(date, isSelected, minNights.toInt())
        } else {
            binding.materialCalendar.clearSelection()
        }
        commitCalendarState()
    }

    private fun isValid(range: ClosedRange<LocalDate>) = isValidRange(range.start, range.endInclusive, 1)

    /**
     * Every day from check-in through check-out must be available and check-out must be at least
     * minNights later; e.g. minNights 3 from day 10 needs check-out on day 13 or after.
     */
    private fun isValidRange(checkInDate: LocalDate, checkOutDate: LocalDate, minNights: Long) =
        when {
            checkInDate == checkOutDate -> false
            (checkInDate..checkOutDate).toList().all { isAvailable(it) } && checkInDate.plusDays(minNights) <= checkOutDate -> true
            else -> false
        }

    // A stay may span at most 90 days
    private fun isValidMaxRange(checkInDate: LocalDate, checkOutDate: LocalDate) =
        daysUntil(checkInDate, checkOutDate) <= maxRangeDays
}
