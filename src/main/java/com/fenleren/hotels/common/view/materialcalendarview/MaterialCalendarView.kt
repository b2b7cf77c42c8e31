/*
 * Hosts a vertical RecyclerView of month pages through CalendarPagerAdapter. It routes day clicks
 * from the pages into a single-day-or-range selection held by the adapter. The date range lives in
 * an immutable State that is replaced only through edit and StateBuilder.commit, which reloads the
 * adapter and can keep the visible month. Each listener has one slot, so setting it replaces the
 * previous one.
 */
package com.fenleren.hotels.common.view.materialcalendarview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.WeekFields

/**
 * A vertically scrolling month calendar with range selection: the first click selects a day, the
 * second one selects the range between both days, and a further click starts again.
 */
class MaterialCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Read from the default locale once, at construction.
     */
    val firstDayOfWeek: DayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek

    var calendarContentDescription: CharSequence? = null

    private var state = State()
    private val decorators = mutableListOf<DayViewDecorator>()
    private var dateChangedListener: ((MaterialCalendarView, CalendarDay, Boolean) -> Unit)? = null
    private var rangeSelectedListener: ((MaterialCalendarView, List<CalendarDay>) -> Unit)? = null
    private var monthChangedListener: ((MaterialCalendarView, CalendarDay) -> Unit)? = null
    /**
     * Last month reported, so the adapter callback forwards a month only when it differs from this
     * one.
     */
    private var currentMonth: CalendarDay? = null

    private val adapter = CalendarPagerAdapter(this) { month ->
        if (month != currentMonth) {
            currentMonth = month
            monthChangedListener?.invoke(this, month)
        }
    }

    /**
     * commit casts this layout manager to LinearLayoutManager, so it must stay one.
     */
    private val recyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = this@MaterialCalendarView.adapter
    }

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    val minimumDate: CalendarDay?
        get() = state.minimumDate

    /**
     * Read from the adapter on each access.
     */
    val selectedDates: List<CalendarDay>
        get() = adapter.getSelectedDates()

    /**
     * The last selected day; setting it makes it the only selected one.
     */
    var selectedDate: CalendarDay?
        get() = selectedDates.lastOrNull()
        set(value) {
            // Clears first, so the new day ends up as the only selection; null just clears.
            clearSelection()
            value?.let { adapter.setDateSelected(it, true) }
        }

    fun state(): State = state

    fun addDecorators(vararg decorators: DayViewDecorator) {
        this.decorators.addAll(decorators)
        // The adapter gets a copy of the whole accumulated list, including decorators from earlier
        // calls.
        adapter.setDecorators(this.decorators.toList())
    }

    fun invalidateDecorators() {
        adapter.invalidateDecorators()
    }

    fun clearSelection() {
        adapter.clearSelections()
    }

    fun resetSelection() = clearSelection()

    fun smoothScrollToPosition(position: Int) {
        recyclerView.smoothScrollToPosition(position)
    }

    fun setOnDateChangedListener(listener: (widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) -> Unit) {
        dateChangedListener = listener
    }

    fun setOnRangeSelectedListener(listener: (widget: MaterialCalendarView, dates: List<CalendarDay>) -> Unit) {
        rangeSelectedListener = listener
    }

    fun setOnMonthChangedListener(listener: (widget: MaterialCalendarView, date: CalendarDay) -> Unit) {
        monthChangedListener = listener
    }

    /**
     * With one day selected, clicking it again deselects it, and clicking another day selects the
     * range with the earlier day first: selected 10, clicked 4, gives selectRange(4, 10). With no
     * day or several days selected, the click clears and selects only that day.
     */
    internal fun onDateClicked(day: CalendarDay) {
        val selected = selectedDates
        when {
            selected.size == 1 && selected.first() == day -> {
                adapter.setDateSelected(day, false)
                dateChangedListener?.invoke(this, day, false)
            }
            selected.size == 1 -> {
                val first = selected.first()
                if (first.isBefore(day)) adapter.selectRange(first, day) else adapter.selectRange(day, first)
                // Range clicks notify only the range listener, with a copy of the selection after
                // the change.
                rangeSelectedListener?.invoke(this, selectedDates.toList())
            }
            else -> {
                clearSelection()
                adapter.setDateSelected(day, true)
                dateChangedListener?.invoke(this, day, true)
            }
        }
    }

    /**
     * Called for each selected day that falls out of the allowed range.
     */
    fun onDateUnselected(day: CalendarDay) {
        // Only notifies the listener; the selection itself is left untouched.
        dateChangedListener?.invoke(this, day, false)
    }

    /**
     * Reads the visible month under the old index before swapping state, then reloads the adapter
     * for the new range and scrolls back to that month. For example, if the old pages start in
     * January and position 2 shows March, a new minimum in February puts March at index 1.
     */
    private fun commit(newState: State) {
        val position = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val month = if (newState.cacheCalendarPosition && position != RecyclerView.NO_POSITION) adapter.getItem(position) else null
        state = newState
        adapter.setRangeDates(newState.minimumDate, newState.maximumDate)
        adapter.notifyDataSetChanged()
        // A negative or too large index means the month fell outside the new range, and the scroll
        // is skipped.
        month?.let { adapter.getRangeIndex()?.indexOf(it) }
            ?.takeIf { it in 0 until adapter.itemCount }
            ?.let { recyclerView.scrollToPosition(it) }
    }

    /**
     * The allowed date range; change it through [edit] and [StateBuilder.commit].
     */
    inner class State(
        val minimumDate: CalendarDay? = null,
        val maximumDate: CalendarDay? = null,
        val cacheCalendarPosition: Boolean = false,
    ) {
        /**
         * Copies the current values into a builder; this State stays unchanged.
         */
        fun edit(): StateBuilder = StateBuilder(minimumDate, maximumDate, cacheCalendarPosition)
    }

    inner class StateBuilder(
        private var minimumDate: CalendarDay?,
        private var maximumDate: CalendarDay?,
        private var cacheCalendarPosition: Boolean,
    ) {
        fun setMinimumDate(date: LocalDate?): StateBuilder = apply { minimumDate = date?.let(CalendarDay::from) }

        fun setMaximumDate(date: LocalDate?): StateBuilder = apply { maximumDate = date?.let(CalendarDay::from) }

        fun isCacheCalendarPositionEnabled(enabled: Boolean): StateBuilder = apply { cacheCalendarPosition = enabled }

        /**
         * Builds a new State and applies it to the enclosing view.
         */
        fun commit() = this@MaterialCalendarView.commit(State(minimumDate, maximumDate, cacheCalendarPosition))
    }
}
