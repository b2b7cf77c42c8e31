/*
 * Shows a date-range picker for choosing check-in and check-out dates, with a fixed header holding
 * the title and weekday row, and a bottom bar summarising the selection. The public CalendarScreen
 * gets a CalendarViewModel through Koin, collects its state and passes it to the internal
 * CalendarScreen. That overload renders only from the state and reports every user action back as
 * a CalendarUIEvent. The selection is kept twice: as millis in the view model's state, and in a
 * DateRangePickerState that is re-synced from that state on each recomposition. The bottom bar
 * reads the picker state directly, and a dialog about the night limit appears whenever the state
 * carries an error.
 */
package com.fenleren.hotels.revamp.search.calendar.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.material3.DateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.RTLContainer
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.designsystem.components.DSButton
import com.fenleren.hotels.designsystem.components.DSButtonSize
import com.fenleren.hotels.designsystem.components.DSButtonType
import com.fenleren.hotels.designsystem.components.DSDialog
import com.fenleren.hotels.designsystem.components.DSToolbar
import com.fenleren.hotels.designsystem.components.calendar.DatePicker
import com.fenleren.hotels.designsystem.components.calendar.DatePickerDefaults
import com.fenleren.hotels.designsystem.components.calendar.DateRangePicker
import com.fenleren.hotels.designsystem.components.calendar.PresentSelectableDates
import com.fenleren.hotels.designsystem.components.calendar.WeekDays
import com.fenleren.hotels.designsystem.components.calendar.millisToLocalDate
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.main.view.getActivity
import java.time.LocalDate
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Locale
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun CalendarScreen(fromDestination: Boolean) {
    val activity = getActivity()
    // The activity and fromDestination are handed to Koin as parameters, so the CalendarViewModel
    // definition must take them in this order.
    val viewModel = koinViewModel<CalendarViewModel> { parametersOf(activity, fromDestination) }
    val state by viewModel.state.collectAsState()
    CalendarScreen(
        state = state,
        event = viewModel::onUIEvent
    )
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
internal fun CalendarScreen(
    state: CalendarState,
    event: (CalendarUIEvent) -> Unit,
) {
    // remember uses these initial values only on the first composition; later changes to the state
    // reach the picker only through setSelection below.
    val calState = rememberDateRangePickerState(
        initialSelectedStartDateMillis = state.checkInDate,
        initialSelectedEndDateMillis = state.checkOutDate,
        selectableDates = PresentSelectableDates
    )
    // This runs on every recomposition, so the picker always shows the dates the state currently
    // holds rather than only the dates it started with.
    calState.setSelection(state.checkInDate, state.checkOutDate)

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The top padding leaves room for the header Surface. That Surface is declared later in
        // the same Box, so it is drawn over the top of the picker.
        DateRangePicker(
            state = calState,
            modifier = Modifier.padding(top = 100.dp),
            onDateRangeChanged = { start, end ->
                if (start != null) {
                    // A change without a start date is dropped. The end may still be null while
                    // only check-in has been picked.
                    event(CalendarUIEvent.SelectDates(start, end))
                }
            }
        )

        // Being declared after the picker, this header draws above it, and the shadow sets it
        // apart from the months scrolling underneath.
        Surface(color = DesignSystemTheme.colors.background, shadowElevation = 16.dp) {
            Column {
                DSToolbar(R.string.appSrSelectDates, elevation = 0.dp, onBackPressed = { event(CalendarUIEvent.Close) })

                val colors = DatePickerDefaults.colors()
                WeekDays(
                    colors = colors,
                    calendarModel = DatePicker.createCalendarModel(DatePicker.defaultLocale()),
                )
                Divider()
            }
        }
        // Declared last, so it draws over the bottom of the picker. It is given calState rather
        // than the view-model state, so it shows the picker's current selection.
        BottomBar(modifier = Modifier.Companion.fillMaxWidth().align(Alignment.Companion.BottomCenter), calState, event)
    }
    // The dialog stays visible as long as error is non-null; dismissing it sends OnDismissError.
    if (state.error != null) {
        Dialog90Error(event)
    }

}

@Composable
internal fun Dialog90Error(event: (CalendarUIEvent) -> Unit){
    // The same phone text is used in the description and in the CallPhone event, so the number
    // shown matches the number handed on.
    val phone = label(R.string.appBpPleaseCallPhoneNumber)
    // 90 is passed as the argument of the night-limit message.
    val message = label(id = R.string.appBpYouCannotSelectMoreThanXNights, args = arrayOf<Any>(90L))
    DSDialog(
        title = message,
        description = label(id = R.string.errBoPleaseCallFollowingNumber) + " $phone",
        icon = R.drawable.ic_call_center,
        primaryButtonText = label(R.string.sbContactUs),
        onPrimaryButtonClicked = { event(CalendarUIEvent.CallPhone(phone)) },
        secondaryButtonText = label(R.string.appGeneralCancel),
        onDismissRequested = { event(CalendarUIEvent.OnDismissError) }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BottomBar(
    modifier: Modifier,
    state: DateRangePickerState,
    event: (CalendarUIEvent) -> Unit,
) {
   // Each bound is null when it is not yet selected; otherwise millisToLocalDate converts it.
   val startDate = state.selectedStartDateMillis?.millisToLocalDate()
    val endDate = state.selectedEndDateMillis?.millisToLocalDate()

    Surface(
        modifier = modifier,
        color = DesignSystemTheme.colors.background,
        tonalElevation = 10.dp,
        shadowElevation = 24.dp
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TextDatesSelected(startDate,endDate)

            DSButton(
                doneLabel(startDate, endDate),
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                type = DSButtonType.PRIMARY,
                size = DSButtonSize.BigStretch,
                onClick = {
                    val start = state.selectedStartDateMillis
                    if (start != null){
                        // Confirmation is sent only once a start exists, and the end may still be
                        // null, so the receiver gets one-date confirmations too.
                        event(CalendarUIEvent.ConfirmDates(start,state.selectedEndDateMillis))
                    }
                },

            )

        }
    }
}

@Composable
private fun doneLabel(startDate: java.time.LocalDate?, endDate: java.time.LocalDate?): AnnotatedString{
    // With both dates, nights is the whole-day gap, e.g. 1 May to 3 May gives 2, and quantity
    // picks the plural form. Without both dates, the label falls back to one night.
    val nights = if (endDate != null && startDate != null) {
        val nights = startDate.until(endDate, ChronoUnit.DAYS).toInt()
        label(id = R.string.appSbCalendarNights1,  nights, quantity = nights)
    } else {
        label(R.string.appSbCalendarNights1, 1, quantity = 1)
    }
    // Builds a bold Done label, then a space, then the nights text, which can be taken from either
    // branch above.
    return buildAnnotatedString {
        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
            append(label(R.string.appGeneralDone))
        }
        append(" ")
        append(nights)
    }
}

@Composable
private fun TextDatesSelected(
    startDate: LocalDate?,
    endDate: LocalDate?
) {
    // Nothing is shown until a check-in date exists. With only a start, a single date is shown and
    // no range.
    if(startDate != null){
        Text(
            text = buildAnnotatedString {
                // Each date is formatted as short weekday, day of month and short month name in
                // the default locale, e.g. "Mon 5 May".
                append(startDate.dayOfWeek.getDisplayName(TextStyle.SHORT,
                    Locale.getDefault())+" ${startDate.dayOfMonth} "+ startDate.month.getDisplayName(TextStyle.SHORT,
                    Locale.getDefault()))
                if(endDate != null){
                    append(" - "+endDate.dayOfWeek.getDisplayName(TextStyle.SHORT,
                        Locale.getDefault()) +" ${endDate.dayOfMonth} "+ endDate.month.getDisplayName(TextStyle.SHORT,
                        Locale.getDefault()))
                }
            },style = DesignSystemTheme.typography.subtitle2.bold)
    }

}

/**
 * Uses dates two days apart from today, so the label shows a plural night count.
 */
@Composable
private fun DoneLabelPreview(){
    val startDate =  LocalDate.now()
    val endDate =  LocalDate.now().plusDays(2)
    Text(doneLabel(startDate, endDate))
}

/**
 * A 90-day gap runs the label at the same count the error dialog uses.
 */
@Composable
private fun DoneLabel90DaysPreview(){
    val startDate =  LocalDate.now()
    val endDate =  LocalDate.now().plusDays(90)
    Text(doneLabel(startDate, endDate))
}

@Composable
private fun TextDatesSelectedPreview(){
    val startDate =  LocalDate.now()
    val endDate =  LocalDate.now().plusDays(2)
    TextDatesSelected(startDate, endDate)
}

@Composable
private fun Dialog90ErrorPreview(){
    Dialog90Error(event = {})
}

@Composable
private fun Dialog90ErrorPreviewRTL(){
    // The dialog is wrapped in RTLContainer to show its right-to-left layout.
    RTLContainer { Dialog90Error(event = {}) }
}

@Composable
private fun CalendarScreenPreview(){
    // A default CalendarState renders the full screen with whatever initial values that class
    // gives.
    CalendarScreen(
        state = CalendarState(),
        event = {})
}

/**
 * With no selection, the bar shows no date text and the button falls back to the one-night label.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BottomBarPreview(){
    val state = rememberDateRangePickerState(
        initialSelectedStartDateMillis = null,
        initialSelectedEndDateMillis = null,
        selectableDates = PresentSelectableDates
    )
    BottomBar(modifier = Modifier, state = state, event = {})
}

@Composable
private fun CalendarScreenPreviewRTL(){
    // The whole screen is wrapped in RTLContainer to show its right-to-left layout.
    RTLContainer {
        CalendarScreen(
            state = CalendarState(),
            event = {})
    }

}
