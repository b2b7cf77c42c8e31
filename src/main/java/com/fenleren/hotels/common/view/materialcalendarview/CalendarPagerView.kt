/*
 * Builds one month page from nested LinearLayouts: an optional header row of seven week-day
 * labels, then six rows of seven day cells. setFirstViewDay gives each of the 42 cells a
 * consecutive day. Most other setters store a value and call refresh, which recomputes each cell
 * from the stored fields and the decorator results. Cell clicks go back to the owning
 * MaterialCalendarView.
 */
package com.fenleren.hotels.common.view.materialcalendarview

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fenleren.hotels.common.view.materialcalendarview.format.DayFormatter
import com.fenleren.hotels.common.view.materialcalendarview.format.WeekDayFormatter
import org.threeten.bp.DayOfWeek
import org.threeten.bp.temporal.TemporalAdjusters

private const val DAYS_IN_WEEK = 7
/**
 * Six weeks always hold a month from its grid start: at most 6 leading days plus 31 is 37, under
 * 42 cells.
 */
private const val WEEKS_IN_MONTH = 6
/**
 * Bit tested in the flags given to setShowOtherDates; when it is set, days of neighbouring months
 * stay visible.
 */
private const val SHOW_OTHER_MONTHS = 1

/**
 * One month page: an optional week day header and six weeks of day cells, starting at
 * [firstDayOfWeek].
 */
@SuppressLint("ViewConstructor")
class CalendarPagerView(
    private val mcv: MaterialCalendarView,
    private val firstDayOfWeek: DayOfWeek,
    private val showWeekDays: Boolean,
) : LinearLayout(mcv.context) {

    /**
     * Day whose month and year count as this page's month; it is today until setFirstViewDay runs.
     */
    var firstViewDay: CalendarDay = CalendarDay.today()
        private set

    /**
     * These fields are declared before init, so they are already set when init fills them;
     * declared below it, they would still be unset there.
     */
    private val weekDayViews = mutableListOf<TextView>()
    private val dayViews = mutableListOf<DayView>()
    private var showOtherDates = 0
    private var minDate: CalendarDay? = null
    private var maxDate: CalendarDay? = null
    private var selectedDates: Collection<CalendarDay> = emptyList()
    private var decoratorResults: List<DecoratorResult> = emptyList()
    private var selectionEnabled = true
    private var selectionColor = Color.GRAY
    private var dayFormatter = DayFormatter.DEFAULT
    private var dayFormatterContentDescription = DayFormatter.DEFAULT
    private var weekDayFormatter = WeekDayFormatter.DEFAULT

    init {
        orientation = VERTICAL
        if (showWeekDays) {
            addView(row().apply {
                repeat(DAYS_IN_WEEK) { offset ->
                    val view = cell().apply { text = weekDayFormatter.format(firstDayOfWeek.plus(offset.toLong())) }
                    weekDayViews.add(view)
                    addView(view)
                }
            })
        }
        // Cells get no day here, so update returns early for each of them until setFirstViewDay
        // runs.
        repeat(WEEKS_IN_MONTH) {
            addView(row().apply {
                repeat(DAYS_IN_WEEK) {
                    val view = DayView()
                    dayViews.add(view)
                    addView(view)
                }
            })
        }
    }

    private fun row() = LinearLayout(context).apply {
        orientation = HORIZONTAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Width 0 with weight 1 makes the seven cells share the row width equally.
     */
    private fun cell() = TextView(context).apply {
        gravity = Gravity.CENTER
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
    }

    fun setFirstViewDay(day: CalendarDay) {
        firstViewDay = day
        // Grid start is the first of the month, moved back to the nearest firstDayOfWeek on or
        // before it. If the first is a Wednesday and weeks start on Monday, the grid begins two
        // days earlier, in the previous month.
        val start = day.date.withDayOfMonth(1).with(TemporalAdjusters.previousOrSame(firstDayOfWeek))
        // Cell i shows start plus i days, row by row, so the last cells can fall in the next
        // month.
        dayViews.forEachIndexed { index, view -> view.day = CalendarDay.from(start.plusDays(index.toLong())) }
        refresh()
    }

    fun setShowOtherDates(flags: Int) {
        showOtherDates = flags
        refresh()
    }

    fun setMinimumDate(min: CalendarDay?) {
        minDate = min
        refresh()
    }

    fun setMaximumDate(max: CalendarDay?) {
        maxDate = max
        refresh()
    }

    fun setSelectedDates(dates: Collection<CalendarDay>) {
        selectedDates = dates
        refresh()
    }

    fun setDayViewDecorators(results: List<DecoratorResult>?) {
        decoratorResults = results.orEmpty()
        refresh()
    }

    fun setSelectionEnabled(enabled: Boolean) {
        selectionEnabled = enabled
        refresh()
    }

    fun setSelectionColor(color: Int) {
        selectionColor = color
        refresh()
    }

    fun setDateTextAppearance(taId: Int) {
        dayViews.forEach { it.setTextAppearance(taId) }
    }

    fun setWeekDayTextAppearance(taId: Int) {
        weekDayViews.forEach { it.setTextAppearance(taId) }
    }

    fun setDayFormatter(formatter: DayFormatter) {
        dayFormatter = formatter
        refresh()
    }

    fun setDayFormatterContentDescription(formatter: DayFormatter) {
        dayFormatterContentDescription = formatter
        refresh()
    }

    /**
     * Rewrites the header labels directly, without a refresh; when showWeekDays is false, the list
     * is empty and nothing changes.
     */
    fun setWeekDayFormatter(formatter: WeekDayFormatter) {
        weekDayFormatter = formatter
        weekDayViews.forEachIndexed { offset, view -> view.text = formatter.format(firstDayOfWeek.plus(offset.toLong())) }
    }

    private fun refresh() {
        dayViews.forEach { it.update() }
    }

    /**
     * One day cell. Days of other months are hidden unless shown by the flags; days out of range
     * or made unclickable by a decorator can't be clicked.
     */
    private inner class DayView : TextView(context) {
        var day: CalendarDay? = null

        init {
            gravity = Gravity.CENTER
            layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            setOnClickListener { day?.let { mcv.onDateClicked(it) } }
        }

        fun update() {
            val day = day ?: return
            val facade = DayViewFacade()
            // A fresh facade collects every matching decorator in list order. Spans add up, later
            // drawables and suffixes replace earlier ones, and any unclickable wins.
            decoratorResults.filter { it.decorator.shouldDecorate(day) }.forEach { it.result.applyTo(facade) }
            val inMonth = day.month == firstViewDay.month && day.year == firstViewDay.year
            val inRange = day.isInRange(minDate, maxDate)
            // INVISIBLE keeps the cell's space, so the grid doesn't shift. With flags 0,
            // other-month days are hidden; with the bit set they show but stay disabled, since
            // isEnabled needs inMonth.
            visibility = if (!inMonth && showOtherDates and SHOW_OTHER_MONTHS == 0) View.INVISIBLE else View.VISIBLE
            isEnabled = inMonth && inRange && !facade.unclickable && selectionEnabled
            alpha = if (inRange) 1f else 0.4f

            val label = SpannableStringBuilder(dayFormatter.format(day))
            // Spans cover the day label before the suffix is appended, so the suffix gets no span.
            facade.spans.forEach { label.setSpan(it, 0, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            facade.suffixBuilder?.let { label.append(it(day)) }
            text = label
            contentDescription = dayFormatterContentDescription.format(day)

            val selected = day in selectedDates
            // A decorator drawable wins over selection. It is copied through its constant state
            // and mutated so cells don't share one drawable's state. Without a decorator drawable,
            // only selected days of this month get the oval in selectionColor.
            background = facade.selectionDrawable?.let { it.constantState?.newDrawable()?.mutate() ?: it }
                ?: if (selected && inMonth) defaultSelection() else null
        }

        private fun defaultSelection(): Drawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(selectionColor)
        }
    }
}
