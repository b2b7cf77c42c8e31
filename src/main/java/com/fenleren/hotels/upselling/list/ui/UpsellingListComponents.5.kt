package com.fenleren.hotels.upselling.list.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.PriceSummary
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.getLoyaltyForeground
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.upselling.ui.UpsellingItemModel

@Composable
fun UpsellingPriceSummarySheet(
    state: UpsellingScreenState,
    closeSheet: () -> Unit,
    onDismissSwipe: () -> Unit,
    upsellingItemSwipe: (UpsellingItemModel) -> Unit,
    onClickUpsellingItem: (UpsellingItemModel) -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier,
    ) {
        BookingPriceSummaryTitle(
            closeSheet
        )
    }
    Spacer(modifier = Modifier.height(24.dp))
    // The scroll position is remembered across recompositions.
    val scrollState = rememberScrollState()
    Column(modifier = Modifier
        .fillMaxWidth()
        .verticalScroll(scrollState)) {
        // Taxes and fees are shown only when there are room prices to break down
        state.preBooking?.priceSummary?.roomPrices?.let { roomPrices ->
            roomPrices.forEachIndexed { i, pricing ->
                val room = state.preBooking.rooms[i]
                // Each room is matched to its price by list position, so rooms needs at least as
                // many entries as roomPrices. Only contracted items with this room's reservation
                // id are listed.
                val roomUpsellItems = state.upsellingItems.filter {
                    it.contracted && it.roomReservationId == room.roomReservationId
                }
                // The final flag is true only when there is more than one room price.
                RoomPricingBreakdown(
                    i,
                    room,
                    pricing,
                    roomUpsellItems,
                    state.preBooking.priceSummary.roomPrices.count() > 1,
                    state.stayOptionSwipeDismiss,
                    onDismissSwipe,
                    upsellingItemSwipe,
                    onClickUpsellingItem
                )
            }
            TaxesAndFees(state.isTaxIncluded, state.preBooking.priceSummary)
        }
        // The redeem note sits outside the price block, so it still shows when there is no price
        // summary.
        if (state.isRedeemable) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = label(R.string.upsellBookingRedeem),
                style = RadissonHotelTheme.typography.body4.getLoyaltyForeground()
            )
        }
    }
}

@Composable
private fun TaxesAndFees(isTaxIncluded: Boolean, priceSummary: PriceSummary) {
    // The divider is drawn only when taxes are included and at least one of taxes or fees exists,
    // so it never sits above an empty section.
    if (isTaxIncluded && (priceSummary.taxes != null || priceSummary.additionalFees != null)) {
        Divider(color = RadissonHotelTheme.colors.gray_divider_lighter)
        priceSummary.taxes?.let {
            TextAndPriceRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                label(R.string.chEstimatedTaxes),
                it,
            )
        }
        priceSummary.additionalFees?.let {
            // Only this row adds bottom padding, since it is the last row of the section.
            TextAndPriceRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 8.dp),
                label(R.string.chEstimatedAdditionalFees),
                it,
            )
        }
    }
}
