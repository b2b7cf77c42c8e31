package com.fenleren.hotels.upselling.list.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.common.domain.CheckoutRoom
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.domain.RoomPricing
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.gunmetal
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.upselling.ui.UpsellingItemModel

// Room-only price, one row per priced upselling and, when there are upselling items, the subtotal.
@Composable
private fun RoomPricingBreakdown(
    index: Int,
    room: CheckoutRoom,
    pricing: RoomPricing,
    upsellingItems: List<UpsellingItemModel>,
    isMultiRoom: Boolean,
    dismiss: Boolean,
    onDismissSwipe: () -> Unit,
    upsellingItemSwipe: (UpsellingItemModel) -> Unit,
    onClickUpsellingItem: (UpsellingItemModel) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RoomOnlyPriceRow(index, room, pricing, isMultiRoom)

        // Each divider goes above its row, so there is none after the last upselling unless the
        // subtotal follows.
        pricing.upsellings.forEach { upsellingPrice ->

            Divider(
                color = RadissonHotelTheme.colors.gray_divider_lighter_0d7
            )
            // The price row is still drawn when no item has a matching code; the item is then
            // null.
            val upsellingItem =
                upsellingItems.firstOrNull { it.code == upsellingPrice.code }

            UpsellingItemPriceRow(
                upsellingPrice,
                upsellingItem,
                dismiss,
                { onDismissSwipe() },
                { stayOption ->
                    upsellingItems.firstOrNull { it.code == stayOption.code }
                        ?.let { upsellingItemSwipe(it) }
                },
                { stayOption ->
                    upsellingItems.firstOrNull { it.code == stayOption.code && it.canNavigateToDetails }
                        ?.let { onClickUpsellingItem(it) }
                }
            )
        }

        // The subtotal depends on upsellingItems, not pricing.upsellings. Priced upsellings with
        // an empty item list show no subtotal.
        if (upsellingItems.isNotEmpty()) {
            Divider(
                color = RadissonHotelTheme.colors.gray_divider_lighter_0d7
            )
            TextAndPriceRow(
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = 16.dp)
                    .fillMaxWidth(),
                text = label(com.fenleren.hotels.R.string.chSubtotal),
                price = pricing.subTotalPrice
            )

        }
    }
}

@Composable
private fun TextAndPriceRow(
    modifier: Modifier = Modifier,
    text: String,
    price: Price
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the label only the space left after the price, so a long label is
        // ellipsized and the price is never cut.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = RadissonHotelTheme.typography.body2.gunmetal
        )

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = price.format(),
            modifier = Modifier.wrapContentWidth(Alignment.End),
            maxLines = 1,
            style = RadissonHotelTheme.typography.body2.gunmetal
        )
    }
}
