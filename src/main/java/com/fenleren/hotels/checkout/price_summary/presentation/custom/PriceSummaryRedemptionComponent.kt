/*
 * Shows how many loyalty points are applied to the booking, as one line in the checkout price
 * summary. The view-model overload reads the applied points from the current redemption payment
 * and passes them to the stateless overload. The stateless overload builds a bold title and a
 * points description that uses the plural form for the count and the locale's number format. It
 * draws both as a single styled text on a rounded background.
 */
package com.fenleren.hotels.checkout.price_summary.presentation.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.checkout.price_summary.presentation.PriceSummaryViewModel
import com.fenleren.hotels.common.formatPointsToLocale
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.labels.presentation.annotatedLabel
import com.fenleren.hotels.labels.presentation.label

@Composable
fun PriceSummaryRedemptionComponent(
    viewModel: PriceSummaryViewModel,
) {
    with(viewModel) {
        // If there is no redemption payment, or it has no applied points, the composable returns
        // early and draws nothing.
        val points = redemptionPayment?.appliedPoints ?: return

        PriceSummaryRedemptionComponent(
            points = points,
        )
    }
}

@Composable
fun PriceSummaryRedemptionComponent(
    points: Int,
    modifier: Modifier = Modifier,
) {
    // The title, with its colon, is also the text that annotatedLabel makes bold below, so the two
    // must stay exactly the same.
    val title =
        label(
            id = R.string.chPointsRedemption,
        ) + ":"

    // The label may contain the raw number, which is swapped for its locale-formatted form
    val description =
        label(
            id = R.string.rrePoints1,
            formatPointsToLocale(points),
            quantity = points,
        ).replace(points.toString(), formatPointsToLocale(points))

    // The combined text starts with the title, so the bold span covers only that leading part and
    // the description keeps the body style.
    Text(
        text = annotatedLabel(
            "$title $description",
            title,
            SpanStyle(
                fontWeight = FontWeight.Bold,
            ),
        ),
        modifier = modifier
            .background(
                color = RadissonHotelTheme.colors.loyaltyCrowdBackground,
                shape = RoundedCornerShape(3.dp),
            )
            .padding(
                horizontal = 20.dp,
                vertical = 10.dp,
            ),
        style = RadissonHotelTheme.typography.body3.black,
    )
}

@Preview
@Composable
fun PriceSummaryRedemptionComponentPreview() {
    PriceSummaryRedemptionComponent(
        points = 100,
    )
}
