/*
 * Shows the checkout session countdown as a full-width row with a timer icon and a localized
 * minutes-and-seconds message. The view-model overload collects the countdown state flow and
 * passes each value to the seconds overload, which lays out the row and builds its text through
 * formatTimerMessage.
 */
package com.fenleren.hotels.checkout.timer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.labels.presentation.label

@Composable
fun TimerComponent(viewModel: TimerViewModel) {
    // collectAsState recomposes this composable each time the view model publishes a new
    // remaining-seconds value. The value is null until a timer has posted one.
    val timer = viewModel.countDown.collectAsState().value
    // While the countdown is null, no row is emitted at all. The banner appears only once a first
    // value exists.
    timer?.let { TimerComponent(timer) }
}

@Composable
fun TimerComponent(remainingSeconds: Long) {
    // The start padding is 16dp and the end padding is 32dp, so the centered icon and text sit 8dp
    // left of the row's true middle.
    Row(
        Modifier
            .fillMaxWidth()
            .background(RadissonHotelTheme.colors.warning_message_background)
            .padding(start = 16.dp, end = 32.dp)
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_session_timer),
            contentDescription = "session_timer",
            modifier = Modifier.size(24.dp),
            tint = RadissonHotelTheme.colors.black
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = formatTimerMessage(remainingSeconds),
            style = RadissonHotelTheme.typography.body2
        )
    }
}

/**
 * Splits the seconds into whole minutes and leftover seconds, then joins them with three labels
 * separated by spaces. For 125 seconds, minutes is 125 / 60 = 2 and the remainder is 125 - 120 =
 * 5, giving aside label, 2, minutes label, 5, seconds label.
 */
@Composable
private fun formatTimerMessage(secondsRemaining: Long): String {
    val secondsPerMinute = 60L
    val minutes = secondsRemaining / secondsPerMinute

    // get all labels
    val chSessionExpiredMessageAsideMvl = label(R.string.chSessionExpiredMessageAsideMvl)
    val chSessionExpiredSeconds = label(R.string.chSessionExpiredSeconds)
    val chSessionExpiredMinutes = label(R.string.chSessionExpiredMinutes)

    // build UI string
    return "$chSessionExpiredMessageAsideMvl $minutes " +
            "$chSessionExpiredMinutes ${secondsRemaining - (secondsPerMinute * minutes)} " +
            "$chSessionExpiredSeconds"
}
