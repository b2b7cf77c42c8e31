/*
 * Draws a scrollable Compose date picker and builds the pieces it needs. VerticalMonthsList shows
 * one item per month of the year range and reports the month scrolled to the top through
 * updateDisplayedMonth. Month lays out each month as a fixed grid and turns each day into a
 * DSCalendarDayState. DSCalendarDay draws that state through Day, and a tap hands the day's UTC
 * millis back through onDateSelectionChange. The locale comes from the current configuration, and
 * number formatters are cached by digit settings and default locale.
 */
package com.fenleren.hotels.designsystem.components.calendar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DatePickerFormatter
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.R
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.semantics.verticalScrollAxisRange
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import java.text.NumberFormat
import java.util.Locale
import java.util.WeakHashMap

/**
 * Has no state of its own; its companion builds calendar models and gives the configuration's
 * locale to composables.
 */
class DatePicker {

    companion object {
        fun createCalendarModel(locale: Locale): CalendarModel = CalendarModelImpl(locale)

        /**
         * To be called from a @Composable function
         */
        @ReadOnlyComposable
        @Composable
        fun defaultLocale() : Locale = Locale24.defaultLocale()
    }

    private class Locale24 {

        companion object {

            /**
             * To be called from a @Composable function
             */
            @ReadOnlyComposable
            @Composable
            fun defaultLocale() : Locale {
                // The first entry of the configuration's locale list is the user's preferred
                // locale. Because LocalConfiguration is read here, callers recompose when the
                // configuration changes.
                return LocalConfiguration.current.run {
                    locales.get(0)
                }
            }

        }
    }
}

/**
 * Six weeks fit any month: a 31-day month whose first day falls on the seventh column needs 6 + 31
 * = 37 cells, which is more than 5 rows of 7 can hold.
 */
const val MaxCalendarRows = 6
const val YearsInRow = 3

/**
 * Shared by every call to getCachedDateTimeFormatter, so each combination of digit settings and
 * locale builds its formatter once.
 */
private val cachedFormatters = WeakHashMap<String, NumberFormat>()

/**
 * Builds the accessibility description of a day cell, or returns null when there is nothing to
 * describe.
 */
@Composable
fun dayContentDescription(
    rangeSelectionEnabled: Boolean,
    isToday: Boolean,
    isStartDate: Boolean,
    isEndDate: Boolean,
    isInRange: Boolean,
): String? {
    val descriptionBuilder = StringBuilder()
    // Range wording is added only when range selection is on. Start is checked before end, and end
    // before in-range, so a day that is both start and end is described as the start.
    if (rangeSelectionEnabled) {
        when {
            isStartDate ->
                descriptionBuilder.append(getString(R.string.m3c_date_range_picker_start_headline))
            isEndDate ->
                descriptionBuilder.append(getString(R.string.m3c_date_range_picker_end_headline))
            isInRange ->
                descriptionBuilder.append(getString(R.string.m3c_date_range_picker_day_in_range))
            else -> {}
        }
    }
    if (isToday) {
        // With a range word already present, the result reads as that word, a comma, then the
        // today text.
        if (descriptionBuilder.isNotEmpty()) {
            descriptionBuilder.append(", ")
        }
        descriptionBuilder.append(getString(R.string.m3c_date_picker_today_description))
    }
    // Returns null instead of an empty string so that DSCalendarDay adds the comma-joined prefix
    // only when there is one.
    return if (descriptionBuilder.isEmpty()) null else descriptionBuilder.toString()
}

@Composable
fun VerticalMonthsList(
    lazyListState: LazyListState,
    selectedDateMillis: Long?,
    onDateSelectionChange: (dateInMillis: Long) -> Unit,
    onDisplayedMonthChange: (monthInMillis: Long) -> Unit,
    calendarModel: CalendarModel,
    yearRange: IntRange,
    dateFormatter: DatePickerFormatter,
    selectableDates: SelectableDates,
    colors: DatePickerColors,
) {
    val today = calendarModel.today
    // Index 0 of the list is January of the first year, and it is recomputed only when the year
    // range changes.
    val firstMonth = remember(yearRange) { calendarModel.getMonth(yearRange.first, 1) }
    ProvideTextStyle(
        MaterialTheme.typography.fromToken(DatePickerModalTokens.DateLabelTextFont),
    ) {
        LazyColumn(
            // Keeps screen readers from scrolling the list on their own
            modifier =
                Modifier.semantics {
                    verticalScrollAxisRange = ScrollAxisRange(value = { 0f }, maxValue = { 0f })
                },
            state = lazyListState,
        ) {
            // Item index maps to month by counting months from firstMonth. For example, with a
            // range starting in 2020, index 13 is February 2021.
            items(numberOfMonthsInRange(yearRange)) { index ->
                val month = calendarModel.plusMonths(firstMonth, index)
                // This list picks a single date, so there is no end date or range info. As a
                // result Month draws no range background and marks no day as in range.
                Month(
                    month = month,
                    onDateSelectionChange = onDateSelectionChange,
                    todayMillis = today.utcTimeMillis,
                    startDateMillis = selectedDateMillis,
                    endDateMillis = null,
                    rangeSelectionInfo = null,
                    dateFormatter = dateFormatter,
                    selectableDates = selectableDates,
                    colors = colors,
                )
            }
        }
    }
    // Runs while the list is shown and restarts only if a different LazyListState is passed in.
    LaunchedEffect(lazyListState) {
        updateDisplayedMonth(
            lazyListState = lazyListState,
            onDisplayedMonthChange = onDisplayedMonthChange,
            calendarModel = calendarModel,
            yearRange = yearRange,
        )
    }
}

/**
 * Counts whole years of twelve months. For example, 2020..2022 gives 3 * 12 = 36 items.
 */
fun numberOfMonthsInRange(yearRange: IntRange): Int = (yearRange.last - yearRange.first + 1) * 12

/** Reports the month of the first visible list item whenever the list scrolls. */
suspend fun updateDisplayedMonth(
    lazyListState: LazyListState,
    onDisplayedMonthChange: (monthInMillis: Long) -> Unit,
    calendarModel: CalendarModel,
    yearRange: IntRange,
) {
    // snapshotFlow emits each time the first visible index changes, so a callback fires only when
    // a new month reaches the top.
    snapshotFlow { lazyListState.firstVisibleItemIndex }.collect {
        // Index to year and month. For example, index 14 gives year offset 1 and month 14 % 12 + 1
        // = 3, which is March of the second year.
        val yearOffset = lazyListState.firstVisibleItemIndex / 12
        val month = lazyListState.firstVisibleItemIndex % 12 + 1
        onDisplayedMonthChange(
            calendarModel.getMonth(yearRange.first + yearOffset, month).startUtcTimeMillis,
        )
    }
}

@Composable
fun Month(
    month: CalendarMonth,
    onDateSelectionChange: (dateInMillis: Long) -> Unit,
    todayMillis: Long,
    startDateMillis: Long?,
    endDateMillis: Long?,
    rangeSelectionInfo: SelectedRangeInfo?,
    dateFormatter: DatePickerFormatter,
    selectableDates: SelectableDates,
    colors: DatePickerColors,
) {
    // In range mode the selection band is drawn first and the day cells on top of it.
    val rangeSelectionDrawModifier =
        if (rangeSelectionInfo != null) {
            Modifier.drawWithContent {
                drawRangeBackground(rangeSelectionInfo, colors.dayInSelectionRangeContainerColor)
                drawContent()
            }
        } else {
            Modifier
        }

    val locale = DatePicker.defaultLocale()
    // The height is always six accessible rows, so every month takes the same space whatever its
    // number of weeks.
    Column(
        modifier =
            Modifier
                .requiredHeight(RecommendedSizeForAccessibility * MaxCalendarRows)
                .then(rangeSelectionDrawModifier),
        verticalArrangement = Arrangement.SpaceEvenly,
    ) {
        // Index of the cell across the whole month grid, including the leading empty cells
        var cellIndex = 0
        for (weekIndex in 0 until MaxCalendarRows) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                for (dayIndex in 0 until 7) {
                    // Cells before the month's first weekday, and cells after its last day, become
                    // spacers. For example, with an offset of 3 and 30 days, cells 3 to 32 are
                    // days 1 to 30.
                    if (cellIndex >= month.daysFromStartOfWeekToFirstOfMonth &&
                        cellIndex < month.daysFromStartOfWeekToFirstOfMonth + month.numberOfDays
                    ) {
                        val dayNumber = cellIndex - month.daysFromStartOfWeekToFirstOfMonth
                        // Adds whole days of 86,400,000 ms to the month's UTC start. For example,
                        // dayNumber 4 gives the fifth of the month.
                        val dateInMillis = month.startUtcTimeMillis + dayNumber * 86_400_000L
                        val isToday = dateInMillis == todayMillis
                        val startDateSelected = dateInMillis == startDateMillis
                        val endDateSelected = dateInMillis == endDateMillis
                        // A missing start becomes Long.MAX_VALUE and a missing end becomes
                        // Long.MIN_VALUE, so a range with either end open marks no day as in
                        // range.
                        val isInRange =
                            if (rangeSelectionInfo != null) {
                                remember(rangeSelectionInfo, dateInMillis) {
                                    mutableStateOf(
                                        dateInMillis >= (startDateMillis ?: Long.MAX_VALUE) &&
                                            dateInMillis <= (endDateMillis ?: Long.MIN_VALUE),
                                    )
                                }.value
                            } else {
                                false
                            }
                        val dayContentDescription =
                            dayContentDescription(
                                rangeSelectionEnabled = rangeSelectionInfo != null,
                                isToday = isToday,
                                isStartDate = startDateSelected,
                                isEndDate = endDateSelected,
                                isInRange = isInRange,
                            )
                        // The full date is read aloud with the day's description. A null from the
                        // formatter becomes an empty string.
                        val formattedDateDescription =
                            dateFormatter.formatDate(dateInMillis, locale, true) ?: ""
                        // Price fields keep their defaults, so no price is shown for days built
                        // here.
                        DSCalendarDay(
                            state =
                                DSCalendarDayState(
                                    startDateSelected = startDateSelected,
                                    endDateSelected = endDateSelected,
                                    dateInMillis = dateInMillis,
                                    month = month,
                                    isToday = isToday,
                                    inRange = isInRange,
                                    selectableDates = selectableDates,
                                    dayContentDescription = dayContentDescription,
                                    formattedDateDescription = formattedDateDescription,
                                    dayNumber = dayNumber,
                                ),
                            onDateSelectionChange = onDateSelectionChange,
                            colors = colors,
                        )
                    } else {
                        // An empty cell is the same size as a day cell, so the seven columns line
                        // up in every row.
                        Spacer(
                            modifier =
                                Modifier.requiredSize(
                                    RecommendedSizeForAccessibility,
                                    RecommendedSizeForAccessibility,
                                ),
                        )
                    }
                    // Counts every cell, empty or not, so the day index stays in step with the
                    // grid.
                    cellIndex++
                }
            }
        }
    }
}

@Composable
fun DSCalendarDay(
    state: DSCalendarDayState,
    onDateSelectionChange: (dateInMillis: Long) -> Unit,
    colors: DatePickerColors,
) {
    Day(
        modifier = Modifier,
        selected = state.startDateSelected || state.endDateSelected,
        onClick = { onDateSelectionChange(state.dateInMillis) },
        animateChecked = state.startDateSelected,
        enabled =
            remember(state.dateInMillis) {
                val selectableDates = state.selectableDates
                selectableDates.isSelectableYear(state.month.year) &&
                    selectableDates.isSelectableDate(state.dateInMillis)
            },
        today = state.isToday,
        inRange = state.inRange,
        description =
            if (state.dayContentDescription != null) {
                "${state.dayContentDescription}, ${state.formattedDateDescription}"
            } else {
                state.formattedDateDescription
            },
        colors = colors,
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // dayNumber counts from zero, so the first of the month shows as 1. Its semantics are
            // cleared because Day already sets the full description for the merged cell.
            Text(
                text = (state.dayNumber + 1).toString(),
                modifier = Modifier.clearAndSetSemantics {}.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = DesignSystemTheme.typography.body,
            )
            if (state.showPrice) {
                // The price is printed with Float.toString, so 120f shows as "120.0". A discounted
                // price is drawn in the discount green color.
                Text(
                    text = state.price.toString(),
                    modifier = Modifier.clearAndSetSemantics {}.fillMaxWidth(),
                    color =
                        if (state.showPriceDiscount) {
                            DesignSystemTheme.colors.discountGreen
                        } else {
                            DesignSystemTheme.colors.onSurface
                        },
                    textAlign = TextAlign.Center,
                    style = DesignSystemTheme.typography.caption3,
                )
            }
        }
    }
}

@Composable
fun Day(
    modifier: Modifier,
    selected: Boolean,
    onClick: () -> Unit,
    animateChecked: Boolean,
    enabled: Boolean,
    today: Boolean,
    inRange: Boolean,
    description: String,
    colors: DatePickerColors,
    content: @Composable () -> Unit,
) {
    Surface(
        selected = selected,
        onClick = onClick,
        modifier =
            modifier.semantics(mergeDescendants = true) {
                text = AnnotatedString(description)
                role = Role.Button
            },
        enabled = enabled,
        shape = RoundedCornerShape(50),
        color = colors.dayContainerColor(selected, enabled, animateChecked).value,
        contentColor = colors.dayContentColor(today, selected, inRange, enabled).value,
        // Today gets an outline unless it is already highlighted by the selection
        border =
            if (today && !selected) {
                BorderStroke(
                    DatePickerModalTokens.DateTodayContainerOutlineWidth,
                    colors.todayDateBorderColor,
                )
            } else {
                null
            },
    ) {
        // The fixed state-layer size keeps every day the same size whether or not a price line is
        // shown.
        Box(
            modifier =
                Modifier.requiredSize(
                    DatePickerModalTokens.DateStateLayerWidth,
                    DatePickerModalTokens.DateStateLayerHeight,
                ),
            contentAlignment = Alignment.Center,
        ) {
            content()
        }
    }
}

@Composable
internal fun getString(id: Int): String {
    // Read so that the string is looked up again after a configuration change
    LocalConfiguration.current
    // Reading resources from the current context makes the string follow the current locale.
    val resources = LocalContext.current.resources
    return resources.getString(id)
}

/**
 * Formats an integer with fixed digit bounds. For example, 5 with minDigits 2 gives "05" in a
 * locale that uses Western digits.
 */
private fun Int.toLocalString(
    minDigits: Int,
    maxDigits: Int,
    isGroupingUsed: Boolean,
): String = getCachedDateTimeFormatter(minDigits, maxDigits, isGroupingUsed).format(this)

/**
 * The key joins the digit settings and the default locale tag. For example, 2, 2 and false under
 * en-US give "2.2.false.en-US", and a change of default locale builds a new formatter.
 */
private fun getCachedDateTimeFormatter(
    minDigits: Int,
    maxDigits: Int,
    isGroupingUsed: Boolean,
): NumberFormat {
    // Formatters are cached per digit settings and default locale
    val key = "$minDigits.$maxDigits.$isGroupingUsed.${Locale.getDefault().toLanguageTag()}"
    return cachedFormatters.getOrPut(key) {
        // getIntegerInstance uses the default locale at creation, which is why the locale tag is
        // part of the key.
        NumberFormat.getIntegerInstance().apply {
            this.isGroupingUsed = isGroupingUsed
            this.minimumIntegerDigits = minDigits
            this.maximumIntegerDigits = maxDigits
        }
    }
}

/**
 * Keeps the picker state across recomposition and saved-state restore. The selectable dates and
 * the locale are not saved; they are passed to the saver so that it can rebuild the state. By
 * default the first month shown is the month of the initial selection.
 */
@Composable
fun rememberDatePickerState(
    initialSelectedDateMillis: Long? = null,
    initialDisplayedMonthMillis: Long? = initialSelectedDateMillis,
    yearRange: IntRange = androidx.compose.material3.DatePickerDefaults.YearRange,
    initialDisplayMode: DisplayMode = DisplayMode.Picker,
    selectableDates: SelectableDates = androidx.compose.material3.DatePickerDefaults.AllDates,
): androidx.compose.material3.DatePickerState {
    val locale = DatePicker.defaultLocale()
    return rememberSaveable(saver = DatePickerStateImpl.Saver(selectableDates, locale)) {
        DatePickerStateImpl(
            initialSelectedDateMillis,
            initialDisplayedMonthMillis,
            yearRange,
            initialDisplayMode,
            selectableDates,
            locale,
        )
    }
}
