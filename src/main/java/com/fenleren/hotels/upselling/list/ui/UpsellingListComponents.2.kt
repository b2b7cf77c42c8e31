package com.fenleren.hotels.upselling.list.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.domain.PriceSummary
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.greyLight
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.getAnnotatedString
import com.fenleren.hotels.labels.presentation.label

@Composable
fun UpsellingPriceCard(
    price: Price?,
    @StringRes textLabel: Int,
    modifier: Modifier = Modifier,
    color: Color = RadissonHotelTheme.colors.loyaltyVip
) {
    // A null price formats to an empty string, so the card still renders its label with a blank
    // price line.
    val priceText = numberPrice(
        price?.format() ?: "",
        DesignSystemTheme.typography.subtitle2.bold
            .copy(color = color)
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = priceText
        )
        Label(
            text = textLabel,
            style = RadissonHotelTheme.typography.body2.greyLight
        )
    }
}

@Composable
private fun getPriceLabel(isTaxIncluded: Boolean): AnnotatedString {
    // Appended only when taxes are excluded. The same string is passed to getAnnotatedString below
    // as the part to render in light weight, so both uses must stay identical.
    val taxInclusiveLabel = " (${label(R.string.upsellBeforeTaxes)})"
    val totalText = label(R.string.upsellPriceTotal) +
            if (!isTaxIncluded) taxInclusiveLabel else ""
    // With taxes included there is no suffix, so the text carries no extra styling.
    return if (isTaxIncluded) {
        val builder = AnnotatedString.Builder()
        builder.append(totalText)
        builder.toAnnotatedString()
    } else {
        getAnnotatedString(
            totalText,
            taxInclusiveLabel,
            RadissonHotelTheme.typography.body3.black
                .copy(fontWeight = FontWeight.Light)
                .toSpanStyle()
        )
    }
}

@Composable
private fun UpsellingTotalPrice(
    modifier: Modifier,
    summary: PriceSummary,
    isTaxIncluded: Boolean
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Two lines leave room for the tax suffix to wrap.
        Text(
            text = getPriceLabel(isTaxIncluded),
            style = RadissonHotelTheme.typography.body3.black,
            maxLines = 2
        )
        // Uses the same isTaxIncluded flag as the label above, so "before taxes" always sits over
        // the subtotal and the plain total over the total with tax.
        val upsellingPrice = summary.getUpsellingPrice(isTaxIncluded)
        Text(
            text = numberPrice(
                upsellingPrice?.format() ?: "",
                DesignSystemTheme.typography.subtitle2.bold
            ),
            modifier = Modifier.testId("upsellingTotalPriceText")
        )
    }
}

// Total with tax when taxes are included, otherwise the subtotal.
private fun PriceSummary.getUpsellingPrice(isTaxIncluded: Boolean): Price? =
    if (isTaxIncluded) totalWithTax else subTotalPrice
