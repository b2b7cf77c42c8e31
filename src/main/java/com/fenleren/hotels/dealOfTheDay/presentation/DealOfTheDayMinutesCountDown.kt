/*
 * Shows the time left until endDate. It collects a countdown flow of total minutes as state and
 * splits the total into hours and minutes. It then uses these to choose an expired, ending-soon or
 * ends-in prefix, which is shown before a bold hours-and-minutes label.
 */
package com.fenleren.hotels.dealOfTheDay.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.countDown
import com.fenleren.hotels.labels.presentation.Label
import org.threeten.bp.LocalDateTime

@Composable
internal fun DealOfTheDayMinutesCountDown(
    endDate: LocalDateTime,
    color: Color,
    modifier: Modifier = Modifier,
) {
    // The flow is remembered per endDate, so each recomposition reuses it. A new endDate starts a
    // new flow.
    val timer = remember(endDate) { endDate.countDown() }
    // Until the first value arrives, the total starts at 0, so the label first shows as expired.
    val minutesTotal by timer.collectAsState(0L)

    // For example, a total of 135 gives 2 hours and 15 minutes.
    val hours = minutesTotal / 60
    val minutes = minutesTotal % 60
    val prefix = when {
        // A negative total also counts as expired.
        hours <= 0 && minutes <= 0 -> R.string.boExpired
        // This branch covers 1 to 15 minutes with no whole hour left. A total of 15 is ending
        // soon, while 16 is ends in.
        hours <= 0 && minutes <= 15 -> R.string.boEndingSoon
        else -> R.string.boEndsIn
    }
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        Label(
            label = prefix,
            color = color,
            fontSize = 12.sp,
            modifier = modifier,
            args = *arrayOf(""),
        )
        Label(
            label = R.string.boHoursAndMinutes,
            color = color,
            fontSize = 12.sp,
            modifier = modifier,
            args = *arrayOf(hours, minutes),
            fontWeight = FontWeight.Bold,
        )
    }
}
