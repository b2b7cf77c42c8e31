/*
 * Renders the tappable redeem-points summary on checkout as a column of header, body and footer.
 * Each part is chosen by which RedeemSummaryViewState variant it receives: Empty, CashAndPoints or
 * AllPoints. The four-argument entry point hides the whole summary unless isVisible is true. It
 * also routes a tap to openRedeem for Empty and to deleteRedeem for any other state. The two
 * points variants share one body that shows the redeemed points and both amounts. They differ only
 * in the footer.
 */
package com.fenleren.hotels.checkout.redeem_summary

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.checkout.redeem.presentation.components.RedeemAmountComponent
import com.fenleren.hotels.checkout.redeem.presentation.components.RedeemStayFreeComponent
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.extensions.capitalize
import com.fenleren.hotels.common.formatPointsToLocale
import com.fenleren.hotels.compose.components.TextWithImage
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.medium
import com.fenleren.hotels.compose.theme.rustyRed
import com.fenleren.hotels.labels.presentation.label

@Composable
fun RedeemSummaryComponent(
    isVisible: Boolean,
    viewState: RedeemSummaryViewState,
    openRedeem: () -> Unit,
    deleteRedeem: () -> Unit,
) {
    // When isVisible is false nothing is emitted, so the space collapses rather than showing an
    // empty card. An Empty state means nothing is redeemed yet, so a tap opens redeeming; any
    // other state is already redeemed, so the same tap deletes it.
    if (isVisible) RedeemSummaryComponent(
        state = viewState,
        onClick = if (viewState is RedeemSummaryViewState.Empty) openRedeem else deleteRedeem
    )
}

@Composable
fun RedeemSummaryComponent(
    state: RedeemSummaryViewState,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick.invoke() }
            .padding(start = 20.dp, top = 24.dp, end = 20.dp, bottom = 8.dp),
    ) {
        RedeemSummaryHeaderComponent(state)
        Spacer(Modifier.height(12.dp))
        RedeemSummaryBodyComponent(state)
        Spacer(Modifier.height(12.dp))
        RedeemSummaryFooterComponent(state)
    }
}

@Composable
private fun RedeemSummaryHeaderComponent(
    state: RedeemSummaryViewState,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Weight 1 lets the title take all space left over by the trailing action text, so a long
        // title wraps instead of pushing that text off the row.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp),
            text = label(R.string.chPaymentOptions),
            style = RadissonHotelTheme.typography.h7.bold
        )
        // The trailing text mirrors the click routing above: a redeem prompt with an arrow when
        // Empty, a red delete label otherwise.
        if (state is RedeemSummaryViewState.Empty) {
            TextWithImage(
                labelId = R.string.appChRedeemMyPoints,
                image = R.drawable.ic_arrow_red_right_14,
                modifier = Modifier.testId("redeemMyPointsText")
            )
        } else {
            Text(
                modifier = Modifier.testId("deleteRedeemPointsText"),
                text = label(R.string.chDelete).capitalize(),
                style = RadissonHotelTheme.typography.subtitle3.medium.rustyRed
            )
        }
    }
}

@Composable
private fun RedeemSummaryBodyComponent(
    state: RedeemSummaryViewState,
) {
    // Empty gets a plain prompt, while both points variants pass the same three fields to the
    // shared overload below.
    if (state == RedeemSummaryViewState.Empty) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = label(R.string.appChRedeemPointsAndPayLess),
            style = RadissonHotelTheme.typography.subtitle3
        )
    } else if (state is RedeemSummaryViewState.CashAndPoints) {
        RedeemSummaryBodyComponent(
            points = state.points,
            resAmount = state.resAmount,
            discount = state.discount,
        )
    } else if (state is RedeemSummaryViewState.AllPoints) {
        RedeemSummaryBodyComponent(
            points = state.points,
            resAmount = state.resAmount,
            discount = state.discount,
        )
    }
}

@Composable
private fun RedeemSummaryFooterComponent(
    state: RedeemSummaryViewState,
) {
    // Only AllPoints gets the stay-free component with extra bottom padding. CashAndPoints and
    // Empty both end with the same one-dp light divider.
    when (state) {
        is RedeemSummaryViewState.AllPoints -> {
            RedeemStayFreeComponent(
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .testId("redeemStayFreeComponent"),
            )
        }

        is RedeemSummaryViewState.CashAndPoints -> {
            Divider(
                color = RadissonHotelTheme.colors.gray_divider_lighter,
                thickness = 1.dp,
            )
        }

        RedeemSummaryViewState.Empty -> {
            Divider(
                color = RadissonHotelTheme.colors.gray_divider_lighter,
                thickness = 1.dp,
            )
        }
    }
}

@Composable
private fun RedeemSummaryBodyComponent(
    points: Int,
    resAmount: Price?,
    discount: Price?,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Text(
            modifier = Modifier.testId("redeemedPointsText"),
            text = label(R.string.appChRedeemed, label(R.string.rrePoints1, formatPointsToLocale(points), quantity = points)
                .replace(points.toString(), formatPointsToLocale(points))),
            style = RadissonHotelTheme.typography.subtitle3
        )
        // A null discount or reservation amount falls back to a default-constructed Price, so
        // RedeemAmountComponent always receives non-null values.
        RedeemAmountComponent(
            discount = discount ?: Price(),
            resAmount = resAmount ?: Price(),
        )
    }
}

@Preview(name = "Redeem Empty", showBackground = true)
@Composable
fun PreviewPaymentMethodRedeemEmptyComponent() {
    RedeemSummaryComponent(
        state = RedeemSummaryViewState.Empty,
        onClick = {},
    )
}

@Preview(name = "Redeem Points only", showBackground = true)
@Composable
fun PreviewPaymentMethodRedeemPointsComponent() {
    // Previews call the two-argument overload directly, so visibility and click routing are
    // bypassed and taps do nothing.
    val discount = Price(150.92f, "USD")
    val resAmount = Price(174.45f, "USD")

    RedeemSummaryComponent(
        state = RedeemSummaryViewState.AllPoints(
            points = 6000,
            resAmount = resAmount,
            discount = discount,
        ),
        onClick = {},
    )
}

@Preview(name = "Redeem Points Cash", showBackground = true)
@Composable
fun PreviewPaymentMethodRedeemCashComponent() {
    val discount = Price(150.92f, "USD")
    // The same 6000 points and discount as the AllPoints preview but a smaller remaining amount.
    // This shows the cash-plus-points layout with a divider instead of the stay-free footer.
    val resAmount = Price(23.53f, "USD")

    RedeemSummaryComponent(
        state = RedeemSummaryViewState.CashAndPoints(
            points = 6000,
            resAmount = resAmount,
            discount = discount,
        ),
        onClick = {},
    )
}
