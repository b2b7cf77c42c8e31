/*
 * Renders the price summary for a booking modification: a heading, an optional average nightly
 * rate, then two collapsible breakdowns built from `model.priceSummaryCurrent` (under the
 * rate-when-booked label) and `model.priceSummary` (under the current-rate label). After the
 * breakdowns come an optional left-to-pay row and a tax disclaimer. `PriceInfo` keeps its own
 * expanded or collapsed flag per call. When expanded, it emits its detail lines through
 * `RowTextQuantity`. A local flag, flipped after every emitted line, makes the backgrounds
 * alternate.
 */
package com.fenleren.hotels.bookings.adjustedbooking.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.domain.PriceSummary
import com.fenleren.hotels.common.formatPoints
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.compose.theme.italic
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label

/**
 * Reads everything from `model`. The average nightly rate comes from `priceSummary`, not
 * `priceSummaryCurrent`. When that rate is null its text is skipped, but both 10dp spacers still
 * render.
 */
@Composable
fun PriceSummaryModifyComponent(
    modifier: Modifier = Modifier,
    model: PriceSummaryModifyModel
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Label(
            R.string.chPriceSummary,
            style = RadissonHotelTheme.typography.h7.bold
        )
        Spacer(Modifier.height(10.dp))
        model.priceSummary.averageNightlyPrice?.let {
            Text(
                "${label(R.string.chAverageNightlyRateExcludingTaxes)} ${it.format()}",
                style = RadissonHotelTheme.typography.body3,
                color = RadissonHotelTheme.colors.loyaltyVipTranslucent
            )
        }
        Spacer(Modifier.height(10.dp))
        Divider(color = RadissonHotelTheme.colors.gray_divider_lighter)
        // The breakdown from `priceSummaryCurrent` is always placed above the one from
        // `priceSummary`, each with a divider above it.
        PriceInfo(summary = model.priceSummaryCurrent, label = R.string.bmdRateWhenBooked)
        Divider(color = RadissonHotelTheme.colors.gray_divider_lighter)
        PriceInfo(summary = model.priceSummary, label = R.string.bmdCurrentRate)

        // Shows the already formatted `priceDifferenceFormatted` string, in bold on a filled
        // background, only when the model reports the difference as valid.
        if (model.isPriceDifferenceValid()) {
            RowTextQuantity(
                text = label(R.string.bmdLeftToPay),
                quantity = model.priceDifferenceFormatted,
                isWhiteRow = false,
                isTextBold = true,
                isQuantityBold = true,
            )
        }

        // The additional-taxes disclaimer appears only when the model says the region is not
        // tax-included.
        if (!model.taxIncludedRegion) {
            Spacer(modifier = Modifier.height(16.dp))
            TaxIncludedDisclaimer()
        }

        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Shows a clickable header with the label, the total when collapsed, and an arrow. Expanding it
 * shows every room line, subtotal, discount, tax, fee and total line that has a value.
 */
@Composable
private fun PriceInfo(
    modifier: Modifier = Modifier,
    label: Int,
    summary: PriceSummary
) {
    // Plain `remember` is tied to this call's position, so each of the two breakdowns starts
    // collapsed and toggles on its own. The flag is lost when the composable leaves composition or
    // the activity is recreated.
    var isCollapsed by remember { mutableStateOf(true) }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .heightIn(24.dp)
                .clickable { isCollapsed = !isCollapsed },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The header label turns bold only while the breakdown is expanded.
            val style = RadissonHotelTheme.typography.body3.black.let {
                if (!isCollapsed) it.bold else it
            }

            // Weight 1 makes the label take all remaining width, which pushes the total and the
            // arrow to the end of the row.
            Label(label, Modifier.weight(1f), style = style)

            // In the collapsed state nothing appears beside the label if `totalWithTax` is null or
            // its `format()` yields null.
            if (isCollapsed) {
                summary.totalWithTax?.format()?.let {
                    Text(
                        it,
                        style = RadissonHotelTheme.typography.body3.black
                    )
                }
            }

            Icon(
                painter = painterResource(if (isCollapsed) R.drawable.ic_arrow_down else R.drawable.ic_arrow_up),
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp).size(16.dp)
            )
        }

        if (!isCollapsed) {
            val context = LocalContext.current
            // Rows alternate between transparent and shaded backgrounds
            var isRowWhite = false

            // Room numbers are 1-based (`index + 1`). For example, with two rooms that each have
            // only a price, room 1 gets the filled background, room 2 the transparent one, and the
            // subtotal that follows the filled one again.
            summary.roomPrices.forEachIndexed { index, pricing ->

                pricing.points?.let {
                    RowTextQuantity(
                        text = label(R.string.appBpPointsPerRoomDinamyc, index + 1),
                        quantity = context.formatPoints(it),
                        isWhiteRow = isRowWhite
                    )
                    isRowWhite = !isRowWhite
                }

                // The price line is skipped when formatting yields an empty string, whereas the
                // points line above is skipped only when points are null.
                pricing.price.format().takeIf { it.isNotEmpty() }?.let {
                    RowTextQuantity(
                        text = label(R.string.bmdPricePerRoom, index + 1),
                        quantity = it,
                        isWhiteRow = isRowWhite
                    )
                    isRowWhite = !isRowWhite
                }

                // Upsell lines use the upsell's own description as their label and carry no room
                // number.
                pricing.upsellings.forEach { upsellingPrice ->
                    RowTextQuantity(
                        text = upsellingPrice.description,
                        quantity = upsellingPrice.price.format(),
                        isWhiteRow = isRowWhite
                    )
                    isRowWhite = !isRowWhite
                }

            }

            // The subtotal line is always shown, even when no room lines were emitted.
            RowTextQuantity(
                text = label(R.string.chSubtotal),
                quantity = summary.getSubTotalPrice().format(),
                isWhiteRow = isRowWhite,
                isQuantityBold = true,
                quantityColor = RadissonHotelTheme.colors.loyaltyVipTranslucent
            )
            isRowWhite = !isRowWhite

            // The discount line has a blank label and a leading minus. The second subtotal is
            // nested, so it appears only when a discount exists.
            summary.totalDiscountApplied?.let {
                RowTextQuantity(
                    text = "",
                    quantity = "-${it.format()}",
                    isWhiteRow = isRowWhite,
                    isQuantityBold = true,
                    quantityColor = RadissonHotelTheme.colors.discount_green
                )
                isRowWhite = !isRowWhite
                summary.subtotalDiscountApplied?.let {
                    RowTextQuantity(
                        text = label(R.string.chSubtotal),
                        quantity = it.format(),
                        isWhiteRow = isRowWhite,
                        isQuantityBold = true,
                        quantityColor = RadissonHotelTheme.colors.loyaltyVipTranslucent
                    )
                    isRowWhite = !isRowWhite
                }
            }

            // Taxes are formatted with `format(false, true)`, unlike the other amounts, and the
            // line is skipped when that yields null.
            summary.taxes?.format(false, true)?.let {
                RowTextQuantity(
                    text = label(R.string.chEstimatedTaxes),
                    quantity = it,
                    isWhiteRow = isRowWhite
                )
                isRowWhite = !isRowWhite
            }

            summary.additionalFees?.format()?.let {
                RowTextQuantity(
                    text = label(R.string.chEstimatedAdditionalFees),
                    quantity = it,
                    isWhiteRow = isRowWhite
                )
                isRowWhite = !isRowWhite
            }

            // Kept in a `var` so the points total can take the label and leave the money total
            // unlabelled.
            var totalTaxText = label(R.string.chTotalPrice)

            // When points are shown, the total label goes on the points row only
            summary.totalPoints?.let {
                RowTextQuantity(
                    text = totalTaxText,
                    quantity = context.formatPoints(it),
                    isWhiteRow = isRowWhite,
                    isTextBold = true,
                    isQuantityBold = true
                )
                isRowWhite = !isRowWhite
                totalTaxText = ""
            }

            // This is the last line emitted, so the background flag is not flipped after it.
            summary.totalWithTax?.format()?.let {
                RowTextQuantity(
                    text = totalTaxText,
                    quantity = it,
                    isWhiteRow = isRowWhite,
                    isTextBold = true,
                    isQuantityBold = true
                )
            }
        }
    }
}

/**
 * Draws one full-width line with a label on the start side and a value on the end side. The
 * background is chosen by the caller's alternation flag.
 */
@Composable
private fun RowTextQuantity(
    modifier: Modifier = Modifier,
    text: String,
    quantity: String,
    isWhiteRow: Boolean,
    isTextBold: Boolean = false,
    isQuantityBold: Boolean = false,
    quantityColor: Color = Color.Unspecified
) {
    // `isWhiteRow` true gives a transparent background. False gives the fixed fill colour.
    val backgroundColor = if (isWhiteRow) Color.Transparent else Color(0xFFFAFAFA)

    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(24.dp)
            .background(backgroundColor),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val textBodyStyle = RadissonHotelTheme.typography.body3.black.let {
            if (isTextBold) it.bold else it
        }
        // The leading tab insets the label from the row edge. An empty `text` still renders as
        // just that tab, keeping the row height.
        Text(
            text = "\t$text", modifier = Modifier.weight(1f),
            style = textBodyStyle
        )
        val quantityStyle = RadissonHotelTheme.typography.body3.black.let {
            if (isQuantityBold) it.bold else it
        }
        // The trailing tab insets the value from the end edge. With `Color.Unspecified` the colour
        // comes from `quantityStyle`.
        Text(
            text = "$quantity\t", color = quantityColor,
            style = quantityStyle
        )
    }
}

/**
 * The theme wrapper has an empty body, so this preview shows nothing.
 */
@Preview
@Composable
private fun PreviewPriceSummaryModifyComponent() {
    RadissonHotelTheme {
    }
}

/**
 * Renders nothing unless the price has an amount and a rate is given. Both labels receive the same
 * two arguments: the price as formatted and the price converted with `rate`.
 */
@Composable
private fun ConversionDisclaimer(modifier: Modifier = Modifier, price: Price, rate: ExchangeRate?) {
    if (price.amount != null && rate != null) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Label(
                R.string.appBpHotelCurrencyInDinamyc,
                style = RadissonHotelTheme.typography.body2.bold,
                args = *arrayOf(
                    price.format(),
                    price.convertPrice(rate).format()
                )
            )
            Label(
                R.string.appBpYouPayTheHotelCurrency,
                style = RadissonHotelTheme.typography.body2,
                args = *arrayOf(
                    price.format(),
                    price.convertPrice(rate).format()
                )
            )
        }
    }
}

/**
 * Shows the additional-taxes-may-apply label in the small italic body style.
 * `PriceSummaryModifyComponent` uses it only for regions that are not tax-included.
 */
@Composable
private fun TaxIncludedDisclaimer(modifier: Modifier = Modifier) {
    Label(
        R.string.chAverageNightlyRateAdditionalTaxesAndSurchargesMayApply,
        modifier = modifier,
        style = RadissonHotelTheme.typography.body5.italic
    )
}
