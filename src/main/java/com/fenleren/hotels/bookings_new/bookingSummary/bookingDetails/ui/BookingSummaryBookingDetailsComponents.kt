/*
 * Builds a white, padded card that summarizes one booking: a heading, the reservation number, a
 * rooms-and-guests line, the night count, then an optional rate name, meal plan and price block.
 * Everything is read from a single BookingDetail. The total row is drawn by PriceTotal and the
 * rooms-and-guests string comes from getRoomAndGuestsText. The price-summary link appears only
 * when priceSummary is non-null, and tapping it calls the caller's navigateToPriceSummary lambda.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.bookingDetails.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.BookingDetail
import com.fenleren.hotels.common.domain.CheckoutOccupancy
import com.fenleren.hotels.common.domain.GuaranteeType
import com.fenleren.hotels.common.domain.PriceSummary
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.color_light_gray
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.labels.presentation.labelWithBoldArgs
import com.fenleren.hotels.occupancy.view.occupancyFormattedText

@Composable
fun BookingSummaryBookingDetailsComponents(
    bookingDetail: BookingDetail,
    modifier: Modifier = Modifier,
    navigateToPriceSummary: () -> Unit
) {
    // The caller's modifier applies only to this outer column, while inner elements start from a
    // fresh Modifier.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = RadissonHotelTheme.colors.white)
            .padding(24.dp)
    ) {
        Label(
            R.string.appBmYourBooking,
            style = RadissonHotelTheme.typography.h6.bold
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The test tag lets UI tests find the reservation number text.
        Text(
            modifier = Modifier.testId("Booking reservation number"),
            text = labelWithBoldArgs(
                R.string.prReservationNumber,
                bookingDetail.bookingId
            ),
            style = RadissonHotelTheme.typography.body1
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Text is clipped after two lines, so a long rooms-and-guests string is cut off rather
        // than ellipsized.
        Text(
            text = getRoomAndGuestsText(
                roomsCount = bookingDetail.rooms.size,
                occupancy = bookingDetail.stay.occupancy
            ),
            overflow = TextOverflow.Clip,
            maxLines = 2,
            style = RadissonHotelTheme.typography.body1
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The count comes from the size of the rate's nights list and is passed as plurals, so a
        // three-night stay passes 3.
        Label(
            R.string.boNumNights1,
            plurals = bookingDetail.stay.rate.nights.size,
            style = RadissonHotelTheme.typography.body1
        )
        // The spacer sits inside let, so a null rate name removes both the gap and the text and
        // keeps spacing even.
        bookingDetail.stay.rate.name?.let {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = it,
                style = RadissonHotelTheme.typography.body1
            )
        }
        bookingDetail.stay.rate.mealPlan?.let {
            Spacer(modifier = Modifier.height(8.dp))
            Label(
                it.label,
                style = RadissonHotelTheme.typography.body1
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // With no price summary, the divider, total and link are all skipped, and only the 16dp
        // spacer above remains.
        bookingDetail.priceSummary?.let {
            Divider(
                color = color_light_gray,
            )
            Spacer(modifier = Modifier.height(16.dp))
            PriceTotal(
                summary = it,
                type = bookingDetail.guaranteeType
            )
            Spacer(modifier = Modifier.height(14.dp))
            Label(
                R.string.appBmSeePriceSummary,
                modifier = Modifier
                    .clickable(
                        onClick = navigateToPriceSummary
                    ),
                style = RadissonHotelTheme.typography.body1.bold
            )
        }
    }
}

@Composable
private fun PriceTotal(summary: PriceSummary, type: GuaranteeType) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label(R.string.appBmTotal),
            style = RadissonHotelTheme.typography.body1
        )
        // The amount is shown only when totalWithTax is non-null, but the whole summary and
        // guarantee type are formatted; otherwise only the label appears.
        summary.totalWithTax?.let {
            val context = LocalContext.current
            Text(
                text = summary.formatPriceBookingSummary(context, type),
                style = RadissonHotelTheme.typography.h6.bold
            )
        }
    }
}

@Composable
fun getRoomAndGuestsText(roomsCount: Int, occupancy: CheckoutOccupancy): String {
    val adults = occupancy.adults
    // Maps each child to its age, for example children aged 4 and 9 give [4, 9]; a null childrenV2
    // is passed on as null.
    val children = occupancy.childrenV2?.map {
        it.age
    }
    return occupancyFormattedText(roomsCount, adults, children)
}
