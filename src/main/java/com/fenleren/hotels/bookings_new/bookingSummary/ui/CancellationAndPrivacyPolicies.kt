package com.fenleren.hotels.bookings_new.bookingSummary.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.CancellationPoliciesExtended
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.rustyRed
import com.fenleren.hotels.labels.presentation.Label

/**
 * The last item of the booking summary: the rate's cancellation policies for the booking's rooms,
 * then the action that cancels the whole reservation (the view model checks that every room allows it).
 */
@Composable
fun CancellationAndPrivacyPolicies(
    cancellationPolicy: CancellationPoliciesExtended?,
    onUIEvent: (BookingSummaryUIEvent) -> Unit,
) {
    val labelManager = LocalContext.current.getLabelManager()
    Column(
        modifier = Modifier.fillMaxWidth().background(color = RadissonHotelTheme.colors.white).padding(24.dp)
    ) {
        Label(R.string.bmcCheckTheCancellationPolicyOfTheRate, style = RadissonHotelTheme.typography.h6.bold)
        // Each policy type's label (a free-cancellation one with its date), then the rate's own policy texts.
        cancellationPolicy?.let { policy ->
            (policy.types.map { it.getLabel(policy.freeCancellationUpTo, labelManager) } + policy.policies).forEach {
                Spacer(modifier = Modifier.height(8.dp))
                Text(text = it, style = RadissonHotelTheme.typography.body1)
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
        Label(
            R.string.bmcCancelReservation,
            modifier = Modifier.testId("CancelReservation").clickable { onUIEvent(BookingSummaryUIEvent.CancelReservation) },
            style = RadissonHotelTheme.typography.body1.rustyRed.bold,
        )
    }
}
