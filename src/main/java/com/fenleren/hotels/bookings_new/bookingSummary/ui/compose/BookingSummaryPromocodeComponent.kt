/*
 * Renders the promo code section of a booking summary as either the applied code's details or a
 * tappable prompt to add one. The nullable model decides the branch, and no state is kept here.
 * Taps are passed straight to the caller's callbacks, which default to doing nothing.
 * PromocodeSummaryContent is public, so it can also be shown on its own without the title and
 * delete action.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.discountGreen
import com.fenleren.hotels.compose.theme.rustyRed
import com.fenleren.hotels.compose.theme.color_black
import com.fenleren.hotels.labels.presentation.Label

@Composable
fun BookingSummaryPromocodeComponent(
    model: PromocodeSummaryModel?,
    onAddAPromocode: () -> Unit = {},
    onDeletePromocode: () -> Unit = {},
) {
    // A null model means no code is applied, so only the add prompt shows. Any non-null model
    // shows the summary, even if its fields are empty.
    if (model != null) {
        PromocodeSummary(model, onDeletePromocode)
    } else {
        AddAPromocode(onAddAPromocode)
    }
}

@Composable
private fun PromocodeSummary(model: PromocodeSummaryModel, onDeletePromocode: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = RadissonHotelTheme.colors.white)
            .padding(24.dp)
    ) {
        Label(
            R.string.appBmPromocode,
            style = RadissonHotelTheme.typography.h6.bold,
        )
        Spacer(modifier = Modifier.height(16.dp))
        PromocodeSummaryContent(model)
        Spacer(modifier = Modifier.height(24.dp))
        // Only this label is clickable, not the whole card, so a delete tap must land on the text
        // itself.
        Label(
            R.string.appBmDelete,
            style = RadissonHotelTheme.typography.body1.rustyRed.bold,
            modifier = Modifier.clickable(onClick = onDeletePromocode)
        )
    }
}

@Composable
fun PromocodeSummaryContent(model: PromocodeSummaryModel) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // An empty discount string drops the check icon and its text together, so no icon ever
        // appears without text.
        if (model.discount.isNotEmpty()) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.check),
                    contentDescription = null,
                    tint = RadissonHotelTheme.colors.discount_green,
                )
                Text(
                    text = model.discount,
                    style = RadissonHotelTheme.typography.body1,
                )
            }
        }
        // This spacer is outside the discount check, so the code number keeps an 8dp top gap even
        // when no discount row is drawn.
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = model.number,
            style = RadissonHotelTheme.typography.body1,
        )
        // The saving line and its own 8dp spacer appear only for a non-null saving, so no gap is
        // left behind when it is null.
        if (model.saving != null) {
            Spacer(modifier = Modifier.height(8.dp))
            // The spread operator passes model.saving as the single vararg argument filled into
            // the appBmdSaving resource text.
            Label(
                R.string.appBmdSaving, args = *arrayOf(model.saving),
                style = RadissonHotelTheme.typography.body2.bold.discountGreen,
            )
        }
    }
}

@Composable
private fun AddAPromocode(onAddAPromocode: () -> Unit) {
    // Because clickable comes after padding in the chain, the tap area is the content inside the
    // 24dp inset, not the white padded edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = RadissonHotelTheme.colors.white)
            .padding(24.dp)
            .clickable(onClick = onAddAPromocode)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight fills all space the icon does not take, which pushes the 12dp arrow to
            // the row's end.
            Label(
                R.string.appBmAddPromocode,
                style = RadissonHotelTheme.typography.h6.bold,
                modifier = Modifier.weight(1f)
            )

            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right_slim),
                contentDescription = "Icon",
                tint = color_black,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(12.dp)
            )
        }
    }
}
