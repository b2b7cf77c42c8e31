/*
 * A RecyclerView adapter that pages through months, where each item is a vertical container
 * holding a month title and a CalendarPagerView grid. The adapter stores the display settings
 * (selection color, text appearances, formatters, decorators, enabled state and selected dates).
 * Each setter saves its value and pushes it to every page listed in currentViews, and a page built
 * later reads the stored values in createCalendarPagerViewGroup. The item count and the mapping
 * from position to month come from a Monthly range index, which setRangeDates rebuilds. Every
 * change to the selection passes through invalidateSelectedDates, which removes out-of-range dates
 * before the pages receive the list. A scroll listener, added when the adapter attaches, passes
 * getItem of the reported position to the constructor callback.
 */
package com.fenleren.hotels.common.view.materialcalendarview

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenleren.hotels.R
import com.fenleren.hotels.common.view.materialcalendarview.format.DateFormatTitleFormatter
import com.fenleren.hotels.common.view.materialcalendarview.format.DayFormatter
import com.fenleren.hotels.common.view.materialcalendarview.format.WeekDayFormatter

import java.util.ArrayDeque
import java.util.Collections

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate

class CalendarPagerAdapter(
    private val mcv: MaterialCalendarView,
    scrollListener: (CalendarDay) -> Unit = {}
) :
    RecyclerView.Adapter<CalendarPagerAdapter.CalendarViewHolder>() {
    // Pages that are currently built. Setters loop over them so visible months update at once, and
    // bind removes stale entries before it adds the new page.
    private val currentViews: ArrayDeque<CalendarPagerView> = ArrayDeque()
    // Assigned during init through setRangeDates, so the later !! reads find a value.
    private var rangeIndex: DateRangeIndex? = null
    private val today = CalendarDay.today()
    var isShowWeekDays = false
    // The setter stores the flags and forwards them to every live page. New pages read this field
    // when they are built.
    var showOtherDates = 4
        set(showFlags) {
            field = showFlags
            for (view in currentViews) {
                view.setShowOtherDates(showFlags)
            }
        }

    // The same list object is handed to every page and, by migrateStateAndReturn, to another
    // adapter. After a migration, both adapters edit one shared list.
    private var selectedDates = mutableListOf<CalendarDay>()
    // A null value in this field or the next two means "not set": createCalendarPagerViewGroup
    // then skips the matching call, so the page keeps its own default.
    private var weekDayTextAppearance: Int? = null
    private var dateTextAppearance: Int? = null
    private var color: Int? = null
    private var minDate: CalendarDay? = null
    private var maxDate: CalendarDay? = null
    private var weekDayFormatter: WeekDayFormatter = WeekDayFormatter.DEFAULT
    private var dayFormatter: DayFormatter = DayFormatter.DEFAULT

    /**
     * Used when setting content description for each day in the calendar.
     */
    private var dayFormatterContentDescription: DayFormatter = DayFormatter.DEFAULT
    private var decorators: List<DayViewDecorator> = ArrayList()
    // Stays null until invalidateDecorators runs. Pages built before then receive null.
    private var decoratorResults: MutableList<DecoratorResult>? = null
    private var selectionEnabled = true

    init {
        currentViews.iterator()
        // Builds the default range of plus or minus 200 years around today, so getItemCount and
        // getItem work before any caller sets bounds.
        setRangeDates(null, null)
    }

    private val recyclerListener: ItemScrollListener = ItemScrollListener { scrollListener(getItem(it)) }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The same listener instance is added here and removed on detach, so a detached
        // RecyclerView no longer reports scrolls.
        recyclerView.addOnScrollListener(recyclerListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnScrollListener(recyclerListener)
    }

    fun setDecorators(decorators: List<DayViewDecorator>) {
        this.decorators = decorators
        invalidateDecorators()
    }

    // Gives each decorator a fresh facade and keeps only the decorators that changed it. The
    // result goes into a new list rather than clearing the old one, so another adapter that
    // received the old list through migration keeps it.
    fun invalidateDecorators() {
        decoratorResults = ArrayList()
        for (decorator in decorators) {
            val facade = DayViewFacade()
            decorator.decorate(facade)
            if (facade.isDecorated) {
                decoratorResults!!.add(DecoratorResult(decorator, facade))
            }
        }
        for (view in currentViews) {
            view.setDayViewDecorators(decoratorResults)
        }
    }

    override fun getItemCount(): Int {
        return rangeIndex!!.count
    }

    /**
     * Copies this adapter's state into [newAdapter] and returns it.
     */
    fun migrateStateAndReturn(newAdapter: CalendarPagerAdapter): CalendarPagerAdapter {
        newAdapter.color = color
        newAdapter.dateTextAppearance = dateTextAppearance
        newAdapter.weekDayTextAppearance = weekDayTextAppearance
        newAdapter.showOtherDates = showOtherDates
        newAdapter.minDate = minDate
        newAdapter.maxDate = maxDate
        newAdapter.selectedDates = selectedDates
        newAdapter.weekDayFormatter = weekDayFormatter
        newAdapter.dayFormatter = dayFormatter
        newAdapter.dayFormatterContentDescription = dayFormatterContentDescription
        newAdapter.decorators = decorators
        newAdapter.decoratorResults = decoratorResults
        newAdapter.selectionEnabled = selectionEnabled
        return newAdapter
    }

    // Finds a page's position by looking up its first shown day in the range index.
    fun indexOf(view: CalendarPagerView): Int {
        val firstViewDay = view.firstViewDay
        return rangeIndex!!.indexOf(firstViewDay)
    }

    private fun createRangeIndex(min: CalendarDay?, max: CalendarDay?): DateRangeIndex {
        return Monthly(min, max)
    }

    inner class CalendarViewHolder(
        val view: CalendarPagerViewContainer
    ) : RecyclerView.ViewHolder(view) {

        fun bind(calendarDay: CalendarDay) {
            view.bind(calendarDay)
        }
    }

    // isShowWeekDays is read at the moment a holder is created, so changing it later only affects
    // holders created afterwards.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarViewHolder {
        return CalendarViewHolder(
                CalendarPagerViewContainer(mcv, mcv.firstDayOfWeek, isShowWeekDays)
            )
    }

    inner class CalendarPagerViewContainer(
        mcv: MaterialCalendarView,
        private val firstDayOfWeek: DayOfWeek,
        private val showWeekDays: Boolean,
    ): LinearLayout(mcv.context) {
        private val formatter = DateFormatTitleFormatter()

        init {
            orientation = VERTICAL
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }

        /**
         * setTextSize runs after setTextAppearance, so the 16sp size overrides whatever size the
         * style sets.
         */
        private fun createMonthTv(calendarDay: CalendarDay): TextView {
            return TextView(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                setTextAppearance(context, R.style.CalendarDate)
                text = formatter.format(calendarDay)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }
        }
        /**
         * Applies every stored setting to the new page, then registers the page in currentViews so
         * later setter calls reach it. setFirstViewDay runs last, after bounds, selection and
         * decorators are in place.
         */
        private fun createCalendarPagerViewGroup(calendarDay: CalendarDay): CalendarPagerView {
           return CalendarPagerView(mcv, firstDayOfWeek, showWeekDays).apply {
               layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
               contentDescription = mcv.calendarContentDescription
               setSelectionEnabled(selectionEnabled)
               setWeekDayFormatter(weekDayFormatter)
               setDayFormatter(dayFormatter)
               setDayFormatterContentDescription(dayFormatterContentDescription)
               if (color != null) {
                   setSelectionColor(color!!)
               }
               if (dateTextAppearance != null) {
                   setDateTextAppearance(dateTextAppearance!!)
               }
               if (weekDayTextAppearance != null) {
                   setWeekDayTextAppearance(weekDayTextAppearance!!)
               }
               setShowOtherDates(showOtherDates)
               setMinimumDate(minDate)
               setMaximumDate(maxDate)
               setSelectedDates(selectedDates)
               currentViews.add(this)
               setDayViewDecorators(decoratorResults)
               setFirstViewDay(calendarDay)
           }
        }

        fun bind(calendarDay: CalendarDay) {
            // Before the page for this month is rebuilt, any tracked page for the same month or
            // held by this container is dropped, so rebinding does not add a duplicate.
            currentViews.removeAll { it.firstViewDay == calendarDay || it.parent === this }
            // Clears the previous title and grid. The title is added first, which places it above
            // the grid in the vertical layout.
            removeAllViews()
            addView(createMonthTv(calendarDay))
            addView(createCalendarPagerViewGroup(calendarDay))
        }
    }

    fun setSelectionEnabled(enabled: Boolean) {
        this.selectionEnabled = enabled
        for (view in currentViews) {
            view.setSelectionEnabled(selectionEnabled)
        }
    }

    override fun onBindViewHolder(holder: CalendarViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Set the color used to indicate selected dates.
     *
     * @param color color to use as the selection highlight for dates.
     */
    fun setSelectionColor(color: Int) {
        this.color = color
        for (view in currentViews) {
            view.setSelectionColor(color)
        }
    }

    // A value of 0 is ignored, so it cannot clear an appearance that was set earlier.
    // getDateTextAppearance reports 0 when nothing is set.
    fun setDateTextAppearance(taId: Int) {
        if (taId == 0) {
            return
        }
        dateTextAppearance = taId
        for (view in currentViews) {
            view.setDateTextAppearance(taId)
        }
    }

    fun setWeekDayFormatter(formatter: WeekDayFormatter) {
        weekDayFormatter = formatter
        for (view in currentViews) {
            view.setWeekDayFormatter(formatter)
        }
    }

    /**
     * DayFormatter to use when rendering dates in the calendar.
     *
     * @param formatter Formatter to use with calendar
     */
    fun setDayFormatter(formatter: DayFormatter) {
        // The content-description formatter follows the day formatter only while both are the same
        // instance. For example, with both at DEFAULT, setting F makes both F. If the description
        // formatter is already G, it stays G.
        dayFormatterContentDescription =
            if (dayFormatterContentDescription === dayFormatter) {
                formatter
            } else {
                dayFormatterContentDescription
            }
        dayFormatter = formatter
        for (view in currentViews) {
            view.setDayFormatter(formatter)
        }
    }

    fun setWeekDayTextAppearance(taId: Int) {
        if (taId == 0) {
            return
        }
        weekDayTextAppearance = taId
        for (view in currentViews) {
            view.setWeekDayTextAppearance(taId)
        }
    }

    /**
     * Set the range of dates allowed to be selected; a missing bound defaults to 200 years from today.
     *
     * @param min Dates before {@code min} will not be allowed to be selected
     * @param max Dates after {@code max} will not be allowed to be selected
     */
    fun setRangeDates(min: CalendarDay?, max: CalendarDay?) {
        // Null bounds are stored and passed to pages as null. The 200-year defaults below are used
        // only to size the range index.
        this.minDate = min
        this.maxDate = max
        for (view in currentViews) {
            view.setMinimumDate(min)
            view.setMaximumDate(max)
        }
        rangeIndex = createRangeIndex(
            min ?: CalendarDay.from(today.year - 200, today.month, today.day),
            max ?: CalendarDay.from(today.year + 200, today.month, today.day)
        )
        // Re-checks the selection so that dates outside the new bounds are dropped and reported.
        invalidateSelectedDates()
    }

    /**
     * Clears the selections.
     */
    fun clearSelections() {
        selectedDates.clear()
        invalidateSelectedDates()
    }

    // Does nothing when the day is already in the requested state, so no pages are refreshed for a
    // repeated call.
    fun setDateSelected(day: CalendarDay, selected: Boolean) {
        if (selected) {
            if (!selectedDates.contains(day)) {
                selectedDates.add(day)
                invalidateSelectedDates()
            }
        } else {
            if (selectedDates.contains(day)) {
                selectedDates.remove(day)
                invalidateSelectedDates()
            }
        }
    }

    // Replaces the selection with every day from first to last, both included. For example, the
    // 1st to the 3rd gives three dates. If last is before first, the selection ends up empty.
    fun selectRange(first: CalendarDay, last: CalendarDay) {
        selectedDates.clear()
        var date = LocalDate.of(first.year, first.month, first.day)
        val end = last.date
        while (date.isBefore(end) || date == end) {
            selectedDates.add(CalendarDay.from(date))
            date = date.plusDays(1)
        }
        invalidateSelectedDates()
    }

    // Validation runs before the pages are updated, so no page ever receives an out-of-range date.
    private fun invalidateSelectedDates() {
        validateSelectedDates()
        for (view in currentViews) {
            view.setSelectedDates(selectedDates)
        }
    }

    // Out-of-range dates are removed in place, and each one is reported to mcv.onDateUnselected.
    private fun validateSelectedDates() {
        var i = 0
        while (i < selectedDates.size) {
            val day = selectedDates[i]
            if (minDate != null && minDate!!.isAfter(day) || maxDate != null && maxDate!!.isBefore(day)) {
                selectedDates.removeAt(i)
                mcv.onDateUnselected(day)
                // Steps back after removeAt so the element that shifted into slot i is checked.
                // For example, in [a, b] with a removed, i goes from 0 to -1 and back to 0, where
                // it now finds b.
                i--
            }
            i++
        }
    }

    fun getItem(position: Int): CalendarDay {
        return rangeIndex!!.getItem(position)
    }

    /**
     * @return a read only list of the dates (in order) that are currently selected
     */
    fun getSelectedDates(): List<CalendarDay> {
        // Returns a read-only view of the live list rather than a snapshot, so it shows later
        // selection changes.
        return Collections.unmodifiableList(selectedDates)
    }

    fun getDateTextAppearance(): Int {
        // Returns 0 when no appearance has been set, the same value that setDateTextAppearance
        // ignores.
        return dateTextAppearance ?: 0
    }

    fun getWeekDayTextAppearance(): Int {
        return weekDayTextAppearance ?: 0
    }

    // Returns the current range index, which is replaced each time setRangeDates is called.
    fun getRangeIndex() = rangeIndex
}
