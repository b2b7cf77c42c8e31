/*
 * Renders the confirmation header from the presenter's bookingStatus flow in a centered,
 * full-width column with 8dp spacing. A null status renders an empty column. SUCCESS plays a check
 * animation once at 60dp, followed by a bold "stay is booked" label. PENDING_PAYMENT_CONFIRM shows
 * a 24dp history icon, with an empty content description, above a "will soon be updated" label.
 * Any other status shows nothing. The header recomposes whenever the flow emits, so it can switch
 * from the pending view to the success view without further calls.
 */
package com.fenleren.hotels.confirmation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.components.GifLoader
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.confirmation.domain.model.BookingStatus
import com.fenleren.hotels.confirmation.presenter.ConfirmationPresenter
import com.fenleren.hotels.labels.presentation.Label

@Composable
fun HeaderConfirmationComponent(presenter: ConfirmationPresenter) {
    val bookingStatus by presenter.bookingStatus.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        bookingStatus?.let {
            when (it) {
                BookingStatus.SUCCESS -> {
                    GifLoader(
                        animationPath = "animations/check_done.json",
                        iterations = 1,
                        modifier = Modifier.size(60.dp)
                    )
                    Label(
                        label = R.string.confYourStayIsBooked,
                        textAlign = TextAlign.Center,
                        style = RadissonHotelTheme.typography.h7.bold.black
                    )
                }
                BookingStatus.PENDING_PAYMENT_CONFIRM -> {
                    Icon(
                        painter = painterResource(R.drawable.ic_history_red),
                        modifier = Modifier.size(24.dp),
                        contentDescription = ""
                    )
                    Label(
                        label = R.string.confReservationWillSoonBeUpdated,
                        textAlign = TextAlign.Center,
                        style = RadissonHotelTheme.typography.h7.bold.black
                    )
                }
                else -> {}
            }
        }
    }
}
