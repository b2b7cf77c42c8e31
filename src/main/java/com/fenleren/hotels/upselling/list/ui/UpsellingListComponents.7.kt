package com.fenleren.hotels.upselling.list.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.domain.StayOptionsPrice
import com.fenleren.hotels.compose.components.SwipeToDismissRow
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.upselling.ui.UpsellingItemModel

// Draws one upselling price row inside a swipe-to-dismiss wrapper,
// with its title, quantity text and price.

@Composable
private fun UpsellingItemPriceRow(
    stayOptionPrice: StayOptionsPrice,
    upsellItem: UpsellingItemModel?,
    dismiss: Boolean,
    onDismissSwipe: () -> Unit,
    stayOptionSwipe: (StayOptionsPrice) -> Unit,
    onClickStayOption: (StayOptionsPrice) -> Unit
) {
    SwipeToDismissRow(
        stayOptionPrice,
        { stayOptionSwipe(stayOptionPrice) },
        dismiss,
        { onDismissSwipe() },
        { UpsellingSwipeToDismissItem() }
    ) {
        // clickable comes before padding, so the padded area is tappable as well.
        Row(Modifier
            .clickable { onClickStayOption(stayOptionPrice) }
            .padding(start = 4.dp)
            .padding(vertical = 16.dp)
            .fillMaxWidth(),
            verticalAlignment = Alignment.Top) {

            // When upsellItem is null the title falls back to the stay option's description and
            // the quantity part becomes empty, which leaves a trailing space. The weight takes
            // whatever width the price leaves, so a long title is cut to one ellipsized line
            // instead of pushing the price out.
            Text(
                modifier = Modifier.weight(1f),
                text = (upsellItem?.title ?: stayOptionPrice.description) + " " + upsellItem?.upsellTextQuantity().orEmpty(),
                style = RadissonHotelTheme.typography.body2,
                overflow = TextOverflow.Ellipsis, maxLines = 1
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Unweighted, so the price keeps its full width.
            Text(
                modifier = Modifier.wrapContentWidth(Alignment.End),
                text = stayOptionPrice.price.format(),
                maxLines = 1,
                style = RadissonHotelTheme.typography.body2)
        }
    }
}
