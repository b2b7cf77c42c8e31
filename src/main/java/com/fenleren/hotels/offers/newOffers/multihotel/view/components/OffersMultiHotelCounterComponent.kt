/*
 * Renders a countdown banner for an offer's end time in Compose. The public overload turns the end
 * time into a stream of remaining seconds, splits each value into days, hours, minutes and
 * seconds, and passes them to a private layout overload. That layout builds one counter cell per
 * unit, and each cell shows a zero-padded number over a pluralised label, optionally followed by a
 * colon.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.countDown
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.labels.presentation.Label
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit

@Composable
fun MultiHotelOfferCounter(offerEnd: LocalDateTime) {
    // remember keyed on offerEnd keeps the same countdown flow across recompositions and builds a
    // new one only when the end time changes; before the first emission the state reads 0.
    val cd =
        remember(offerEnd) { offerEnd.countDown(stepUnit = ChronoUnit.SECONDS) }
            .collectAsState(initial = 0L)
    // The value is treated as total seconds, e.g. 93784 gives 4 seconds, 3 minutes, 2 hours and 1
    // day.
    val seconds = cd.value % 60
    val minutes = cd.value / 60 % 60
    val hours = cd.value / 60 / 60 % 24
    val days = cd.value / 60 / 60 / 24
    // Nothing is drawn while the remaining value is zero or negative, which includes the initial 0
    // before any emission.
    if (cd.value > 0) {
        MultiHotelOfferCounter(
            days = days.toInt(),
            hours = hours.toInt(),
            minutes = minutes.toInt(),
            seconds = seconds.toInt()
        )
    }
}

@Composable
private fun MultiHotelOfferCounter(days: Int, hours: Int, minutes: Int, seconds: Int) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(RadissonHotelTheme.colors.offerCounterBackground)
            .padding(horizontal = 20.dp, vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Label(
            label = R.string.appOfOfferEndsIn,
            style = RadissonHotelTheme.typography.body2.bold,
        )

        Spacer(modifier = Modifier.size(4.dp))

        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The day cell is left out entirely when fewer than one full day remains, so the
            // counter starts at hours.
            if (days > 0) {
                // padSize 1 means days get no leading zero, unlike the two-digit cells.
                CounterTimeComponent(
                    amount = days,
                    label = R.string.appOfCountdownDays1,
                    padSize = 1
                )
            }
            CounterTimeComponent(amount = hours, label = R.string.appOfCountdownHours1)
            CounterTimeComponent(amount = minutes, label = R.string.appOfCountdownMinutes1)
            // colon is false only here, so the last cell has no trailing separator.
            CounterTimeComponent(amount = seconds, label = R.string.appOfCountdownSeconds1, colon = false)
        }
    }
}

@Composable
fun CounterTimeComponent(amount: Int, label: Int, colon: Boolean = true, padSize: Int = 2) {
    Row(verticalAlignment = Alignment.Top) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // padStart pads only up to padSize, so 5 becomes "05" while 123 stays as it is.
            Text(
                text = "$amount".padStart(padSize, '0'),
                style = RadissonHotelTheme.typography.body1.bold
            )
            // The amount is also passed as the plurals argument to Label, so the unit label can
            // match the number shown.
            Label(label = label, style = RadissonHotelTheme.typography.body3, plurals = amount)
        }
        // When colon is true, a 4dp gap and a ":" follow the cell inside the same row.
        if (colon){
            Spacer(modifier = Modifier.size(4.dp))

            Text(text = ":", style = RadissonHotelTheme.typography.body2.bold)
        }
    }
}

@Preview
@Composable
private fun CounterTimerPreview() {
    CounterTimeComponent(amount = 5, label = R.string.appOfCountdownHours1)
}

@Preview
@Composable
private fun MultiHotelOfferCounterPreview() {
    // This calls the private overload directly, so the preview needs no live countdown.
    MultiHotelOfferCounter(
        days = 2,
        hours = 3,
        minutes = 15,
        seconds = 43,
    )
}
