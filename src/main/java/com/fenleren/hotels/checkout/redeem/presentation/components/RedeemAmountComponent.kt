/*
 * Renders a redeem summary in Compose: a bold green savings line built from the discount price,
 * then a row pairing a left-to-pay label with the bold remaining amount. Both lines take one
 * caller-supplied text style. Two previews render it, one with explicit spacing and style and one
 * with defaults.
 */
package com.fenleren.hotels.checkout.redeem.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.labels.presentation.label

@Composable
fun RedeemAmountComponent(
    spacer: Dp = 0.dp,
    style: TextStyle = RadissonHotelTheme.typography.subtitle3,
    discount: Price?,
    resAmount: Price?
) {
    // A null discount still shows the label and colon, followed by an empty string in place of the
    // formatted price.
    Text(
        text = label(R.string.chYouAreSaving) + ": " + (discount?.format(true) ?: ""),
        style = style.bold.copy(
            color = RadissonHotelTheme.colors.discount_green_0d7
        ),
        modifier = Modifier.testId("youAreSavingText")
    )
    // With the default 0.dp this spacer adds no gap, so the two lines touch unless a caller passes
    // a height.
    Spacer(modifier = Modifier.height(spacer))
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            modifier = Modifier.testId("leftToPayText"),
            text = label(R.string.chLeftToPay) + ":",
            style = style
        )
        // A fixed 4.dp gap separates the label from the amount, whatever the spacer parameter is.
        Spacer(Modifier.width(4.dp))
        // A null resAmount leaves this text empty while the label before it still shows.
        Text(
            text = "${resAmount?.format(true) ?: ""}",
            style = style.bold
        )
    }
}

@Preview()
@Composable
fun RedeemCheckoutComponentPreview() {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        RedeemAmountComponent(
            spacer = 4.dp,
            style = RadissonHotelTheme.typography.subtitle3,
            discount = Price(10f, "USD"),
            resAmount = Price(100f, "USD")
        )
    }
}

@Preview()
@Composable
fun RedeemSummaryComponentPreview() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Relies on the defaults, so this preview shows no gap between the lines and uses the
        // default style.
        RedeemAmountComponent(
            discount = Price(10f, "USD"),
            resAmount = Price(10f, "USD")
        )
    }
}
