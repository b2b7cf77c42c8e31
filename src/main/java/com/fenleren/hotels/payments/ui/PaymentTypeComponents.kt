/*
 * Renders a booking's payment method as Compose UI. PaymentTypeComponent switches on the
 * PaymentType subtype and either shows one localized label or hands off to a private composable.
 * Card-bearing types get cardTextStyle and the rest get textStyle. Both card-bearing types reuse
 * PaymentCard to draw the card image beside a masked number. The helpers emit sibling elements
 * with no container of their own, so the caller's layout decides how they stack and whether the
 * vertical spacers take effect.
 */
package com.fenleren.hotels.payments.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.formatPointsPlurals
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.labels.presentation.labelWithBoldArgs
import com.fenleren.hotels.payments.domain.PaymentType

@Composable
fun PaymentTypeComponent(
    paymentType: PaymentType,
    textStyle: TextStyle = RadissonHotelTheme.typography.body1,
    cardTextStyle: TextStyle = RadissonHotelTheme.typography.body1
) {
    // Object cases match by equality and data-carrying cases by is; any PaymentType not listed
    // falls to else and renders nothing.
    when (paymentType) {
        is PaymentType.Card -> PaymentItemCard(paymentType, cardTextStyle)
        PaymentType.CashDeposit -> Text(
            text = label(R.string.bmdPaymentCashDeposit),
            style = textStyle
        )
        is PaymentType.OnlyPoints -> PaymentItemOnlyPoints(paymentType, textStyle)
        PaymentType.PayLater -> Text(
            text = label(R.string.bmdPayLater),
            style = textStyle
        )
        PaymentType.CreditCardNoInfo -> Text(
            text = label(R.string.bmdCreditCard),
            style = textStyle
        )
        is PaymentType.PointsAndPaidCard -> PaymentItemPointsCard(paymentType, cardTextStyle)
        PaymentType.TravelAgency -> Text(
            text = label(R.string.bmdTravelAgency),
            style = textStyle
        )
        PaymentType.Company -> Text(
            text = label(R.string.bmdCompany),
            style = textStyle
        )
        else -> {}
    }
}

@Composable
private fun PaymentItemCard(
    card: PaymentType.Card,
    textStyle: TextStyle
) {
    // card.cardType.image must be a drawable resource id, because PaymentCard loads it with
    // painterResource.
    PaymentCard(card.cardType.image, card.cardNumber, textStyle)
}

@Composable
private fun PaymentItemPointsCard(
    card: PaymentType.PointsAndPaidCard,
    textStyle: TextStyle
) {
    // The points count is formatted as a plural-aware string using the current Android context,
    // then inserted into the redeemed-points label.
    Text(
        text = label(R.string.bmdPaymentRedeemedPoints, formatPointsPlurals(LocalContext.current, card.points)),
        style = textStyle
    )
    Spacer(modifier = Modifier.height(4.dp))
    Text(
        text = labelWithBoldArgs(R.string.bmdPaymentRedeemedPay, card.paid),
        style = textStyle
    )
    // A 24 dp gap separates the text summary from the card row, the same gap PaymentItemOnlyPoints
    // leaves above its reward row.
    Spacer(modifier = Modifier.height(24.dp))
    PaymentCard(card.cardType.image, card.cardNumber, textStyle)
}

@Composable
private fun PaymentItemOnlyPoints(
    points: PaymentType.OnlyPoints,
    textStyle: TextStyle
) {
    Text(
        text = label(R.string.bmdPaymentRedeemedPoints, formatPointsPlurals(LocalContext.current, points.points)),
        style = textStyle
    )
    Spacer(modifier = Modifier.height(24.dp))
    // The icon and both texts are centred vertically, and the icon's null contentDescription
    // leaves it out of accessibility announcements.
    Row(verticalAlignment = Alignment.CenterVertically){
        Icon(
            painter = painterResource(id = R.drawable.ic_redeem_present),
            contentDescription = null,
            tint = RadissonHotelTheme.colors.loyaltyForeground
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Both texts in this row use body1 directly and ignore the textStyle parameter; the second
        // differs only by being bold.
        Text(
            text = label(R.string.bmdPaymentRedeemedCongratulations),
            style = RadissonHotelTheme.typography.body1
        )
        Spacer(modifier = Modifier.width(2.dp))
        Text(
            text = label(R.string.bmdPaymentRedeemedFree),
            style = RadissonHotelTheme.typography.body1.bold
        )
    }
}

@Composable
private fun PaymentCard(
    cardImage: Int,
    cardNumber: String,
    textStyle: TextStyle
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painterResource(cardImage), contentDescription = null)
        Spacer(modifier = Modifier.width(8.dp))
        // With an empty number only the card image is shown; for example "4111111111111111"
        // becomes "**** 1111", and a number shorter than four characters appears whole after the
        // stars.
        if (cardNumber.isNotEmpty()) {
            // Masked card number: only the last four digits are shown
            Text(
                text = "**** " + cardNumber.takeLast(4),
                style = textStyle
            )
        }
    }
}
