package com.fenleren.hotels.upselling.list.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.PriceSummary
import com.fenleren.hotels.compose.components.ActionButton
import com.fenleren.hotels.compose.components.TypeActionButton
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.rustyRed
import com.fenleren.hotels.labels.presentation.label

@Composable
fun UpsellingTotalPriceAndCTA(
    modifier: Modifier = Modifier,
    summary: PriceSummary?,
    hasAddedItems: Boolean,
    isTaxIncluded: Boolean,
    showUpArrow: Boolean = true,
    onClickCTA: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showUpArrow) {
            Icon(
                painter = painterResource(R.drawable.arrow_up),
                contentDescription = "",
                modifier = Modifier
                    .padding(6.dp)
                    .size(12.dp),
                tint = RadissonHotelTheme.colors.black
            )
            // The gap is added only with the arrow, so a hidden arrow leaves no leading space.
            Spacer(modifier = Modifier.width(8.dp))
        }
        summary?.let {
            // Weight 1 lets the price take all width left over, which pushes the CTA to the row's
            // end. With a null summary no child is weighted, so the button sits right after the
            // arrow because of Arrangement.Start.
            UpsellingTotalPrice(Modifier.weight(1f), it, isTaxIncluded)
        }
        // Checkout and skip both call the same onClickCTA, so the caller must tell them apart by
        // hasAddedItems.
        UpsellingButtonCTA(hasAddedItems, onClickCTA)
    }
}

// Shows the checkout button once items were added, otherwise a skip link.
@Composable
private fun UpsellingButtonCTA(
    hasAddedItems: Boolean,
    onClickCTA: () -> Unit
) {
    // The fixed 48dp height keeps the footer the same height whether the button or the shorter
    // text link is shown.
    Box(
        modifier = Modifier.height(48.dp),
        contentAlignment = Alignment.Center
    ) {
        if (hasAddedItems) {
            ActionButton(
                buttonLabel = label(R.string.upsellCheckOut),
                modifier = Modifier.testId("upsellingFooterCheckoutButton"),
                buttonType = TypeActionButton.ROUNDED
            ) { onClickCTA() }
        } else {
            Text(
                text = label(R.string.upsellNoThanks).uppercase(),
                modifier = Modifier.clickable(onClick = { onClickCTA() }).testId("upsellingFooterSkipButton"),
                style = RadissonHotelTheme.typography.body2.bold.rustyRed
            )
        }
    }
}
