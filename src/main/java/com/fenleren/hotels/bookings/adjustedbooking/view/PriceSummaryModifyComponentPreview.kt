/*
 * Android Studio preview for PriceSummaryModifyComponent, built from fixed sample data. Two
 * identical PriceSummary values, each with two EUR rooms, taxes and fees, fill the new and current
 * summaries. A model with a 50 EUR difference outside a tax-included region is then drawn inside a
 * full-width Box padded by 16 dp.
 */
package com.fenleren.hotels.bookings.adjustedbooking.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.domain.PriceSummary
import com.fenleren.hotels.common.domain.RoomPricing

/**
 * Private because only the preview tool calls it; the name labels it in the preview pane.
 */
@Preview(showBackground = true, name = "PricePreview")
@Composable
private fun PriceSummaryModifyComponentPreview() {
    val summary = PriceSummary(
        hotelCurrency = "EUR",
        roomPrices = listOf(
            RoomPricing(Price(100f, "EUR"),null, listOf()),
            RoomPricing(Price(120f, "EUR"),null, listOf())
        ),
        taxes = Price(40f, "EUR"),
        additionalFees = Price(20f, "EUR"),
        totalWithTax = Price(200f, "EUR"),
        totalPoints = null,
        averageNightlyPoints = null,
        averageNightlyPrice = null,
        totalDiscountApplied = null,
        subtotalDiscountApplied = null,
        totalPointsEarned = null,
        hidePointsEarned = false,
        stayOptionsPrice = listOf()
    )

    val summaryCurrent = PriceSummary(
        hotelCurrency = "EUR",
        roomPrices = listOf(
            RoomPricing(Price(100f, "EUR"),null, listOf()),
            RoomPricing(Price(120f, "EUR"),null, listOf())
        ),
        taxes = Price(40f, "EUR"),
        additionalFees = Price(20f, "EUR"),
        totalWithTax = Price(200f, "EUR"),
        totalPoints = null,
        averageNightlyPoints = null,
        averageNightlyPrice = null,
        totalDiscountApplied = null,
        subtotalDiscountApplied = null,
        totalPointsEarned = null,
        hidePointsEarned = false,
        stayOptionsPrice = listOf()
    )

    // 50f is a whole number, so priceDifferenceFormatted drops the decimals: under a US English
    // default locale it yields "€ 50".
    val model = PriceSummaryModifyModel(
        priceSummary = summary,
        priceSummaryCurrent = summaryCurrent,
        priceDifference = 50f,
        currency = "EUR",
        taxIncludedRegion = false,
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        PriceSummaryModifyComponent(
            model = model,
        )
    }
}
