/*
 * Renders the payment-details card of a booking summary: a bold heading, then the payment type
 * drawn by PaymentTypeComponent. For credit-card payments, an info icon follows the heading. As
 * the icon lays out, its window position and size are stored, and tapping it raises a flag that
 * TooltipPopup reads. The tooltip text depends on whether the rate is prepaid.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.components.TooltipPopup
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.getBold
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.payments.domain.PaymentType
import com.fenleren.hotels.payments.ui.PaymentTypeComponent

@Composable
fun BookingSummaryPaymentsComponent(
    paymentType: PaymentType,
    isRatePrepay: Boolean
) {
    // Position and size of the info icon, used to anchor the tooltip
    val infoIconCoordinates = remember { mutableStateOf(IntOffset.Zero) }
    val infoIconSize = remember { mutableStateOf(IntSize.Zero) }
    // The MutableState itself is passed to TooltipPopup rather than its value, so the popup can
    // both read and write it.
    val infoIconTooltipShowing = remember { mutableStateOf(false) }

    // Prepaid rates get the invoice-email text and others get the room-guarantee text; e.g.
    // isRatePrepay = false selects bmdGuaranteesYourRoom.
    val tv = if (isRatePrepay) R.string.bmdInvoiceEmail else R.string.bmdGuaranteesYourRoom

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(RadissonHotelTheme.colors.white)
            .padding(24.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Label(
                R.string.chPaymentDetails,
                style = RadissonHotelTheme.typography.h6.getBold(),
            )
            // Only credit-card payments show the icon, so for other types the offset and size stay
            // zero and nothing here sets the flag.
            if (paymentType.isCreditCard)
                Icon(
                    painter = painterResource(id = R.drawable.ic_exclamation_mark),
                    contentDescription = null,
                    modifier = Modifier
                        .onGloballyPositioned { coordinates ->
                            infoIconCoordinates.value = if (coordinates.isAttached) coordinates.positionInWindow().let {
                                IntOffset(it.x.toInt(), it.y.toInt())
                            } else IntOffset.Zero
                        }
                        .onSizeChanged {
                            infoIconSize.value = it
                        }
                        .clickable {
                            // This only ever sets the flag to true; nothing in this composable
                            // clears it.
                            infoIconTooltipShowing.value = true
                        }
                )
        }
        Spacer(modifier = Modifier.height(24.dp))
        PaymentTypeComponent(
            paymentType = paymentType
        )
    }
    // The popup sits outside the Column, so it is always composed, and the expanded state decides
    // whether it shows.
    TooltipPopup(
        text = label(tv),
        offset = infoIconCoordinates.value,
        size = infoIconSize.value,
        expanded = infoIconTooltipShowing,
        backgroundColor = RadissonHotelTheme.colors.white
    )
}
