/*
 * Turns epoch milliseconds into calendar days and month grids, all pinned to UTC midnights, and
 * uses them to draw a scrollable date-range picker. CalendarModelImpl converts instants to
 * CalendarDate and CalendarMonth. SelectedRangeInfo maps a selected range onto one month's
 * seven-column grid, and drawRangeBackground paints that range. DateRangePicker builds one month
 * per list item, starting from January of the state's first year, and feeds taps back into the
 * DateRangePickerState. DatePickerColors chooses the day colours, and DatePickerStateImpl's Saver
 * keeps a single-date state through recreation.
 */
package com.fenleren.hotels.designsystem.components.calendar

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DateRangePickerState
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneOffset
import java.time.format.TextStyle as JavaTextStyle
import java.time.temporal.WeekFields
import java.util.Locale

/**
 * Every UTC day has exactly this many milliseconds, because UTC has no daylight-saving shifts, so
 * month ends can be found by multiplication.
 */
private const val MillisecondsIn24Hours = 86_400_000L

/** A day at UTC midnight. */
data class CalendarDate(val year: Int, val month: Int, val dayOfMonth: Int, val utcTimeMillis: Long) :
    Comparable<CalendarDate> {
    /**
     * Ordering uses only the instant, while data-class equality compares all four fields. The two
     * agree only while the fields describe the same day, as getCanonicalDate builds them.
     */
    override fun compareTo(other: CalendarDate): Int = utcTimeMillis.compareTo(other.utcTimeMillis)
}

/**
 * A month of the calendar grid: its length, how many cells of the first week come before day 1,
 * and its first day at UTC midnight.
 */
data class CalendarMonth(
    val year: Int,
    val month: Int,
    val numberOfDays: Int,
    val daysFromStartOfWeekToFirstOfMonth: Int,
    val startUtcTimeMillis: Long,
) {
    /**
     * The month's last millisecond, inclusive: a 30-day month starting at S ends at S +
     * 2_592_000_000 - 1. The Int day count becomes a Long before the multiplication, so it does
     * not overflow.
     */
    val endUtcTimeMillis: Long = startUtcTimeMillis + numberOfDays * MillisecondsIn24Hours - 1
}

/** Calendar arithmetic for the date pickers, in UTC and in the week layout of a locale. */
interface CalendarModel {
    val today: CalendarDate

    /** 1 (Monday) to 7 (Sunday). */
    val firstDayOfWeek: Int

    /** Full and short names of the days, Monday first. */
    val weekdayNames: List<Pair<String, String>>

    fun getCanonicalDate(timeInMillis: Long): CalendarDate
    fun getMonth(year: Int, month: Int): CalendarMonth
    fun getMonth(timeInMillis: Long): CalendarMonth
    fun plusMonths(from: CalendarMonth, addedMonthsCount: Int): CalendarMonth
}

class CalendarModelImpl(private val locale: Locale) : CalendarModel {
    /**
     * This is a getter, so each read uses the current clock. The date comes from the default time
     * zone and is then stamped at UTC midnight, so near midnight it can differ from the UTC day of
     * the current instant.
     */
    override val today: CalendarDate get() = getCanonicalDate(LocalDate.now().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())

    /**
     * Uses ISO numbering from the locale's week rules, for example 1 where weeks start on Monday
     * and 7 where they start on Sunday.
     */
    override val firstDayOfWeek: Int = WeekFields.of(locale).firstDayOfWeek.value

    /**
     * DayOfWeek.values() runs Monday to Sunday, so index 0 is always Monday; WeekDays rotates the
     * list. The second name uses the NARROW style.
     */
    override val weekdayNames: List<Pair<String, String>> = DayOfWeek.values().map {
        it.getDisplayName(JavaTextStyle.FULL, locale) to it.getDisplayName(JavaTextStyle.NARROW, locale)
    }

    /**
     * Drops the time of day in UTC. For example, 86_400_005 gives day 2 of month 1 of 1970 with
     * utcTimeMillis 86_400_000. Instants before the epoch are handled the same way.
     */
    override fun getCanonicalDate(timeInMillis: Long): CalendarDate {
        val date = Instant.ofEpochMilli(timeInMillis).atZone(ZoneOffset.UTC).toLocalDate()
        return CalendarDate(date.year, date.monthValue, date.dayOfMonth, date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
    }

    override fun getMonth(year: Int, month: Int): CalendarMonth {
        val first = LocalDate.of(year, month, 1)
        // Counts the empty cells before day 1; the + 7 keeps the value non-negative before the
        // modulo. A month starting on Wednesday (3) gets 2 cells when weeks start on Monday (1),
        // and (3 - 7 + 7) % 7 = 3 when they start on Sunday (7).
        val offset = (first.dayOfWeek.value - firstDayOfWeek + 7) % 7
        return CalendarMonth(year, month, YearMonth.of(year, month).lengthOfMonth(), offset, first.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
    }

    /**
     * Resolves the instant's UTC day first, so any millisecond within a month yields the same
     * CalendarMonth.
     */
    override fun getMonth(timeInMillis: Long): CalendarMonth = getCanonicalDate(timeInMillis).let { getMonth(it.year, it.month) }

    override fun plusMonths(from: CalendarMonth, addedMonthsCount: Int): CalendarMonth {
        // YearMonth carries across year boundaries: month 11 plus 3 gives month 2 of the next
        // year. A negative count goes back in time.
        val target = YearMonth.of(from.year, from.month).plusMonths(addedMonthsCount.toLong())
        return getMonth(target.year, target.monthValue)
    }
}

/** UTC milliseconds as a date. */
fun Long.millisToLocalDate(): LocalDate = Instant.ofEpochMilli(this).atZone(ZoneOffset.UTC).toLocalDate()

/** Today and later days can be picked. */
@OptIn(ExperimentalMaterial3Api::class)
object PresentSelectableDates : SelectableDates {
    // Compares against the UTC midnight of today's local date, so today and every later day pass.
    override fun isSelectableDate(utcTimeMillis: Long): Boolean =
        utcTimeMillis >= LocalDate.now().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()

    override fun isSelectableYear(year: Int): Boolean = year >= LocalDate.now().year
}

/** Sizes and fonts of the day grid. */
object DatePickerModalTokens {
    val DateLabelTextFont = TypographyKeyTokens.BodyLarge
    val DateTodayContainerOutlineWidth: Dp = 1.dp
    val DateStateLayerWidth: Dp = 40.dp
    val DateStateLayerHeight: Dp = 40.dp
}

enum class TypographyKeyTokens { BodyLarge }

/**
 * The when has no else branch, so adding a constant to TypographyKeyTokens stops compilation until
 * it gets a branch here.
 */
fun Typography.fromToken(value: TypographyKeyTokens): TextStyle = when (value) {
    TypographyKeyTokens.BodyLarge -> bodyLarge
}

/** Height (and width) of a day cell. */
val RecommendedSizeForAccessibility: Dp = 48.dp

/** Colours of the day cells and weekday names. */
class DatePickerColors(
    private val selectedDayContainerColor: Color,
    private val selectedDayContentColor: Color,
    private val dayContentColor: Color,
    private val disabledDayContentColor: Color,
    val todayDateBorderColor: Color,
    val dayInSelectionRangeContainerColor: Color,
    val weekdayContentColor: Color,
) {
    /** Selected days are filled; the fill fades in when [animate] is set. */
    @Composable
    fun dayContainerColor(selected: Boolean, enabled: Boolean, animate: Boolean): State<Color> {
        // Only selected days get a fill. A selected but disabled day keeps the colour at 0.38
        // alpha, and every other day is transparent.
        val target = if (selected) {
            if (enabled) selectedDayContainerColor else selectedDayContainerColor.copy(alpha = 0.38f)
        } else Color.Transparent
        // Both branches return a State, so callers read the colour the same way. With animate set
        // the colour fades over 100 ms; otherwise it jumps straight to the target.
        return if (animate) animateColorAsState(target, tween(100), label = "day") else rememberUpdatedState(target)
    }

    @Composable
    fun dayContentColor(isToday: Boolean, selected: Boolean, inRange: Boolean, enabled: Boolean): State<Color> =
        rememberUpdatedState(
            when {
                // Order matters here. A selected, enabled day uses the selected colour even when
                // it is today, and a disabled day is greyed out whether or not it is selected.
                selected && enabled -> selectedDayContentColor
                !enabled -> disabledDayContentColor
                // Today's number, when the day is unselected and enabled, takes the same colour as
                // its border.
                isToday -> todayDateBorderColor
                else -> dayContentColor
            }
        )
}

object DatePickerDefaults {
    @Composable
    fun colors(): DatePickerColors = DesignSystemTheme.colors.let {
        // The in-range band uses primary at 0.12 alpha. The faded fill for disabled selected days
        // is derived later, in dayContainerColor.
        DatePickerColors(
            selectedDayContainerColor = it.primary,
            selectedDayContentColor = it.onPrimary,
            dayContentColor = it.onSurface,
            disabledDayContentColor = it.onBackgroundDisabled,
            todayDateBorderColor = it.primary,
            dayInSelectionRangeContainerColor = it.primary.copy(alpha = 0.12f),
            weekdayContentColor = it.lightText,
        )
    }
}

/** Grid cells (column, row) of the first and last selected day shown in a month. */
data class SelectedRangeInfo(
    val gridStartCoordinates: IntOffset,
    val gridEndCoordinates: IntOffset,
    val firstIsSelectionStart: Boolean,
    val lastIsSelectionEnd: Boolean,
) {
    companion object {
        /** Null when the range [startDate]..[endDate] misses [month]. */
        fun calculateRangeInfo(month: CalendarMonth, startDate: CalendarDate, endDate: CalendarDate): SelectedRangeInfo? {
            // The range misses the month when it starts after the month's last millisecond or ends
            // before its first.
            if (startDate.utcTimeMillis > month.endUtcTimeMillis || endDate.utcTimeMillis < month.startUtcTimeMillis) return null
            // When the range began in an earlier month, the band starts at day 1 and is not marked
            // as the selection start. The same applies at the end when the range runs on into a
            // later month.
            val firstIsSelectionStart = startDate.utcTimeMillis >= month.startUtcTimeMillis
            val lastIsSelectionEnd = endDate.utcTimeMillis <= month.endUtcTimeMillis
            // Cells are counted from the grid's top-left, including the leading empty cells. The
            // column is cell % 7 and the row is cell / 7. Example: with offset 2 and 30 days, a
            // range from day 5 into the next month starts at cell 6, which is (6, 0), and ends at
            // cell 2 + 29 = 31, which is (3, 4).
            val startCell = month.daysFromStartOfWeekToFirstOfMonth + if (firstIsSelectionStart) startDate.dayOfMonth - 1 else 0
            val endCell = month.daysFromStartOfWeekToFirstOfMonth + if (lastIsSelectionEnd) endDate.dayOfMonth - 1 else month.numberOfDays - 1
            return SelectedRangeInfo(IntOffset(startCell % 7, startCell / 7), IntOffset(endCell % 7, endCell / 7), firstIsSelectionStart, lastIsSelectionEnd)
        }
    }
}

/** Paints the band behind the selected days of a month grid, from the middle of the first to the middle of the last. */
fun DrawScope.drawRangeBackground(selectedRangeInfo: SelectedRangeInfo, color: Color) {
    val cellWidth = size.width / 7
    // The height is split evenly over MaxCalendarRows rows, so the band lines up with the days
    // only while the day grid uses that same number of rows.
    val cellHeight = size.height / MaxCalendarRows
    // The band is 40 dp tall and centred vertically in each row.
    val bandHeight = DatePickerModalTokens.DateStateLayerHeight.toPx()
    val start = selectedRangeInfo.gridStartCoordinates
    val end = selectedRangeInfo.gridEndCoordinates
    for (row in start.y..end.y) {
        // On the first row the band starts at the centre of the start cell when that cell is the
        // real selection start; otherwise it starts at the cell's left edge. Later rows start at
        // the row's edge.
        val fromX = if (row == start.y) start.x * cellWidth + (if (selectedRangeInfo.firstIsSelectionStart) cellWidth / 2 else 0f) else 0f
        // On the last row the band ends at the centre of a real end cell, or at the cell's right
        // edge otherwise; earlier rows run the full width. Example: with 48 px cells, start (6, 0)
        // as the real start gives fromX = 6 * 48 + 24 = 312.
        val toX = if (row == end.y) end.x * cellWidth + (if (selectedRangeInfo.lastIsSelectionEnd) cellWidth / 2 else cellWidth) else size.width
        // Right-to-left layouts mirror the same span, measuring it from the right edge.
        val left = if (layoutDirection == LayoutDirection.Rtl) size.width - toX else fromX
        drawRect(color, Offset(left, row * cellHeight + (cellHeight - bandHeight) / 2), Size(toX - fromX, bandHeight))
    }
}

/** The weekday initials above the grid, starting at the locale's first day of the week. */
@Composable
fun WeekDays(colors: DatePickerColors, calendarModel: CalendarModel) {
    val names = calendarModel.weekdayNames
    // Rotates the Monday-first names so they begin at the locale's first day. With firstDayOfWeek
    // 7 the indices are 6, 0, 1 … 5, so Sunday comes first.
    val ordered = (0 until 7).map { names[(calendarModel.firstDayOfWeek - 1 + it) % 7] }
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Shows the narrow name but replaces the node's semantics, so accessibility services read
        // the full name instead.
        ordered.forEach { (full, short) ->
            Text(
                text = short,
                modifier = Modifier.requiredSize(RecommendedSizeForAccessibility, 24.dp).clearAndSetSemantics { contentDescription = full },
                color = colors.weekdayContentColor,
                textAlign = TextAlign.Center,
                style = DesignSystemTheme.typography.caption,
            )
        }
    }
}

/**
 * Months of [state]'s year range one under the other, scrolled to the displayed month. A tap
 * starts a new range, or ends the open one when it is not before its start; [onDateRangeChanged]
 * gets the new start and end.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateRangePicker(
    state: DateRangePickerState,
    modifier: Modifier = Modifier,
    onDateRangeChanged: (start: Long?, end: Long?) -> Unit,
) {
    val locale = DatePicker.defaultLocale()
    val calendarModel = remember(locale) { DatePicker.createCalendarModel(locale) }
    val colors = DatePickerDefaults.colors()
    val formatter = remember { androidx.compose.material3.DatePickerDefaults.dateFormatter() }
    val yearRange = state.yearRange
    // Item n of the list is this January plus n months.
    val firstMonth = remember(yearRange, calendarModel) { calendarModel.getMonth(yearRange.first, 1) }
    val displayed = calendarModel.getMonth(state.displayedMonthMillis)
    // The initial index counts months from that January: month 4, three years later, gives 3 * 12
    // + 3 = 39. rememberLazyListState reads it only on first composition, so later changes to the
    // displayed month do not scroll the list.
    val listState = rememberLazyListState((displayed.year - yearRange.first) * 12 + displayed.month - 1)
    val today = calendarModel.today
    val start = state.selectedStartDateMillis?.let { calendarModel.getCanonicalDate(it) }
    val end = state.selectedEndDateMillis?.let { calendarModel.getCanonicalDate(it) }
    LazyColumn(modifier = modifier, state = listState) {
        items(numberOfMonthsInRange(yearRange)) { index ->
            val month = calendarModel.plusMonths(firstMonth, index)
            Column(Modifier.fillParentMaxWidth()) {
                Text(
                    text = formatter.formatMonthYear(month.startUtcTimeMillis, locale).orEmpty(),
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
                    style = DesignSystemTheme.typography.subtitle2,
                )
                // Every month gets the same selection bounds. The band info is computed only when
                // both ends are set, and it is null for months the range misses.
                Month(
                    month = month,
                    onDateSelectionChange = { millis ->
                        val currentStart = state.selectedStartDateMillis
                        if (currentStart == null || state.selectedEndDateMillis != null || millis < currentStart) {
                            // A tap starts a new range, with no end, when there is no start yet,
                            // when a range is already complete, or when the tap falls before the
                            // current start.
                            state.setSelection(millis, null)
                        } else {
                            // Otherwise the tap closes the range, and tapping the start day itself
                            // makes a one-day range. The callback then receives the values read
                            // back from the state.
                            state.setSelection(currentStart, millis)
                        }
                        onDateRangeChanged(state.selectedStartDateMillis, state.selectedEndDateMillis)
                    },
                    todayMillis = today.utcTimeMillis,
                    startDateMillis = start?.utcTimeMillis,
                    endDateMillis = end?.utcTimeMillis,
                    rangeSelectionInfo = if (start != null && end != null) SelectedRangeInfo.calculateRangeInfo(month, start, end) else null,
                    dateFormatter = formatter,
                    selectableDates = state.selectableDates,
                    colors = colors,
                )
            }
        }
    }
}

/** The single-date picker state, kept across recreation by [Saver]. */
@OptIn(ExperimentalMaterial3Api::class)
class DatePickerStateImpl(
    initialSelectedDateMillis: Long?,
    initialDisplayedMonthMillis: Long?,
    yearRange: IntRange,
    initialDisplayMode: DisplayMode,
    selectableDates: SelectableDates,
    locale: Locale,
) : DatePickerState by DatePickerState(
    locale, initialSelectedDateMillis, initialDisplayedMonthMillis, yearRange, initialDisplayMode, selectableDates,
) {
    companion object {
        /**
         * Saves five entries in order: the selected date, the displayed month, the first and last
         * years, and the display mode as 1 for Input or 0 otherwise. The restore casts depend on
         * that order. selectableDates and locale are not saved; restore takes them from the
         * Saver's arguments.
         */
        fun Saver(selectableDates: SelectableDates, locale: Locale): Saver<DatePickerStateImpl, Any> = listSaver(
            save = {
                listOf(
                    it.selectedDateMillis,
                    it.displayedMonthMillis,
                    it.yearRange.first,
                    it.yearRange.last,
                    if (it.displayMode == DisplayMode.Input) 1 else 0,
                )
            },
            restore = { value ->
                DatePickerStateImpl(
                    value[0] as Long?,
                    value[1] as Long?,
                    IntRange(value[2] as Int, value[3] as Int),
                    if (value[4] as Int == 1) DisplayMode.Input else DisplayMode.Picker,
                    selectableDates,
                    locale,
                )
            },
        )
    }
}

/** [DSCalendarDay] with the tap handler passed as [onDayClick]. */
@Composable
fun DSCalendarDay(
    colors: DatePickerColors,
    state: DSCalendarDayState,
    onDayClick: (dateInMillis: Long) -> Unit,
) = DSCalendarDay(state = state, onDateSelectionChange = onDayClick, colors = colors)
