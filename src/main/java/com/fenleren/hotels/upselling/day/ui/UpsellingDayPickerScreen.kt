/*
 * Renders the upsell day-picker screen and sends every user choice back as an UpsellingDayAction.
 * The first overload gets a viewmodel from Koin, collects its state and passes it, with the
 * viewmodel's handlers, to the second overload. The second overload only draws: a toolbar with
 * back navigation, a check-in/check-out summary, a list of selectable days and an Apply button in
 * the bottom bar. It keeps no selection of its own, so taps change nothing on screen until the
 * viewmodel emits a new state. The previews build a state directly, one for single and one for
 * multiple selection.
 */
package com.fenleren.hotels.upselling.day.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jakewharton.threetenabp.AndroidThreeTen
import com.fenleren.hotels.R
import com.fenleren.hotels.bookings_new.ui.compose.compose.DatesCICO
import com.fenleren.hotels.common.extensions.daysUntil
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.compose.common.RadissonToolbar
import com.fenleren.hotels.compose.list.ChoiceDayComponent
import com.fenleren.hotels.compose.list.DayChoiceType
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.designsystem.components.small.Button
import com.fenleren.hotels.designsystem.components.small.ButtonSize
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label
import org.koin.androidx.compose.koinViewModel
import org.threeten.bp.LocalDate

/**
 * Stateful entry point; the default argument resolves the viewmodel through Koin when the caller
 * supplies none.
 */
@Composable
fun UpsellingDayPickerScreen(
    viewModel: UpsellingDaysViewModel = koinViewModel()
) {
    // collectAsState subscribes to the state flow, so each emitted state recomposes the screen
    // with the new value.
    val state = viewModel.state.collectAsState().value
    // Passing method references keeps the stateless overload free of the viewmodel, so previews
    // can call it with plain lambdas.
    UpsellingDayPickerScreen(
        state,
        viewModel::onAction,
        viewModel::onBackPressed
    )
}

@Composable
fun UpsellingDayPickerScreen(
    state: UpsellingDaysState,
    onAction: (UpsellingDayAction) -> Unit,
    onBackPressed: () -> Unit
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            RadissonToolbar(
                label = R.string.upsellSelectDates,
                onBackPressed = { onBackPressed() })
        },
        bottomBar = {
            Surface(
                color = DesignSystemTheme.colors.background,
                elevation = 8.dp
            ) {
                Box(
                    modifier = Modifier
                        .padding(horizontal = 22.dp, vertical = 16.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // Enabled only when selectedDays is non-null and has at least one date. The
                    // click sends ApplyDay with no payload, so the viewmodel must apply the
                    // selection it already holds.
                    Button(
                        text = label(id = R.string.upsellDatesApply),
                        size = ButtonSize.BigWide,
                        enabled = !state.selectedDays.isNullOrEmpty(),
                        onClick = { onAction(UpsellingDayAction.ApplyDay) }
                    )
                }
            }
        },
        backgroundColor = RadissonHotelTheme.colors.white,
    ) { paddings ->
        Column(
            modifier = Modifier
                .padding(paddings)
                .verticalScroll(rememberScrollState())
        ) {
            // The nights count comes from daysUntil between the check-in and check-out dates. The
            // dates and times are passed as preformatted strings for the summary.
            DatesCICO(
                daysUntil(state.dateCheckIn, state.dateCheckOut),
                formatPattern(state.dateCheckIn, "E dd, LLL"),
                formatPattern(state.timeCheckIn, "HH:mm"),
                formatPattern(state.dateCheckOut, "E dd, LLL"),
                formatPattern(state.timeCheckOut, "HH:mm"),
                R.string.upsellCheckIn,
                R.string.upsellCheckOut,
                R.string.upsellDatesNumNights1,
                Modifier
                    .fillMaxWidth()
                    .align(alignment = Alignment.CenterHorizontally)
            )
            Spacer(Modifier.size(24.dp))
            // Shows every date in listDays and marks those in selectedDays. A tapped date is sent
            // as UpdateSelectedDay, and the select-all control sends SwitchSelectedItems; the
            // viewmodel computes the resulting selection.
            ChoiceDayComponent(
                selected = state.selectedDays,
                items = state.listDays,
                isSelectedAll = state.isSelectedAll,
                formatData = { data -> formatPattern(data, "E dd LLL") },
                onItemChanged = { data -> onAction(UpsellingDayAction.UpdateSelectedDay(data)) },
                onSelectAllClicked = { onAction(UpsellingDayAction.SwitchSelectedItems) },
                choiceType = when (state.isSingleDateSelection) {
                    true -> DayChoiceType.SINGLE
                    false -> DayChoiceType.MULTIPLE
                }
            )
        }
    }
}

@Preview
@Composable
private fun PreviewUpsellingPickerScreenSingleChoice() {
    // ThreeTenABP must load its time-zone data before LocalDate.now() runs, and a preview has no
    // application startup to do it.
    AndroidThreeTen.init(LocalContext.current)
    val selectedDays = listOf(LocalDate.now())
    val listOfDate = listOf(
        LocalDate.now(),
        LocalDate.now().plusDays(1),
        LocalDate.now().plusDays(2),
    )
    // Omits isSingleDateSelection, so this preview uses whatever default UpsellingDaysState gives,
    // with one of three days selected.
    UpsellingDayPickerScreen(
        UpsellingDaysState(listDays = listOfDate, selectedDays = selectedDays),
        onAction = {},
        onBackPressed = {}
    )
}

@Preview
@Composable
private fun PreviewUpsellingPickerScreenMultipleChoice() {
    AndroidThreeTen.init(LocalContext.current)
    val selectedDays = listOf(LocalDate.now(), LocalDate.now().plusDays(1))
    val listOfDate = listOf(
        LocalDate.now(),
        LocalDate.now().plusDays(1),
        LocalDate.now().plusDays(2),
    )
    // Sets isSingleDateSelection to false with two of three days selected, so the list renders as
    // MULTIPLE and Apply is enabled.
    UpsellingDayPickerScreen(
        UpsellingDaysState(
            listDays = listOfDate,
            selectedDays = selectedDays,
            isSingleDateSelection = false
        ),
        onAction = {},
        onBackPressed = {}
    )
}
