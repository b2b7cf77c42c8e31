/*
 * Renders the checkout row for a promo voucher, driven by pre-booking data collected from
 * CheckoutStateViewModel. While no voucher is applied, the whole row opens voucher entry and ends
 * in a red arrow. Once voucherApplied is true, the row shows an applied title, the voucher details
 * and a delete label wired to onDeleteClick. The private VoucherInfo lays out the description,
 * code and saving under the title. Every branch reads the same collected value, so the row
 * recomposes on each emission.
 */
package com.fenleren.hotels.checkout.voucher.view

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.checkout.CheckoutStateViewModel
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.medium
import com.fenleren.hotels.compose.theme.rustyRed
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label

@Composable
fun CheckoutVoucherComponent(viewModel: CheckoutStateViewModel, onClick: () -> Unit = {}, onDeleteClick: () -> Unit = {}) {
    // The value is null until the first emission. Every read below uses safe calls, so null
    // renders the add-promocode state with the arrow.
    val preBookingData by viewModel.preBookingData.collectAsState(null)

    Row(
        modifier = Modifier.Companion
            .fillMaxWidth()
            .background(RadissonHotelTheme.colors.checkoutComponentBackground)
            .padding(start = 20.dp, top = 20.dp, end = 25.dp, bottom = 20.dp)
            .clickable {
                // Only open voucher entry while no voucher is applied
                if (preBookingData?.voucherApplied != true) {
                    onClick()
                }
            },
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The title and voucher details stack on the left, and SpaceBetween pushes the delete
        // label or arrow to the far right.
        Column(
            modifier = Modifier.Companion.align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start) {
            Label(
                if (preBookingData?.voucherApplied == true)
                    R.string.chPromocodeApplied
                else
                    R.string.chAddPromocode,
                style = RadissonHotelTheme.typography.h7.bold
            )
            // If voucherApplied is true but voucher is null, only the applied title is shown, with
            // no details.
            if (preBookingData?.voucherApplied == true) {
                preBookingData?.voucher?.let {
                    // totalDiscount becomes null when priceSummary or its totalDiscountApplied is
                    // missing, and VoucherInfo then drops the saving line.
                    VoucherInfo(
                        voucherCode = it.code,
                        voucherText = it.shortDescription,
                        totalDiscount = preBookingData?.priceSummary?.totalDiscountApplied?.format(),
                    )
                }
            }
        }

        // This uses the same flag as the title. While applied, the row's own click does nothing,
        // so this label is the only tap target.
        if (preBookingData?.voucherApplied == true) {
            Label(
                R.string.chDeletePromocode,
                style = RadissonHotelTheme.typography.body3.rustyRed.medium,
                modifier = Modifier.Companion
                    .align(Alignment.Top)
                    .clickable(onClick = onDeleteClick),
            )
        } else {
            // The arrow appears only in the not-applied state and hints that the row can be
            // tapped.
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_red_right),
                contentDescription = "",
                modifier = Modifier.Companion
                    .height(18.dp)
                    .align(Alignment.CenterVertically),
                contentScale = ContentScale.FillHeight
            )
        }
    }
}

@Composable
private fun VoucherInfo(
    voucherCode: String, voucherText: String?,
    totalDiscount: String? = null
) {
    // The check-and-description line, with its 8dp top gap, exists only when shortDescription is
    // non-null. Without it, the code sits just 4dp under the title.
    voucherText?.let {
        Spacer(modifier = Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.check_green_thin_30),
                contentDescription = null,
                modifier = Modifier.size(12.dp)
            )

            Spacer(modifier = Modifier.width(8.dp))

            Text(text = it, style = RadissonHotelTheme.typography.body3.black)
        }
    }
    // This gap and the code text are always drawn, so the code shows even when the description and
    // saving are absent.
    Spacer(modifier = Modifier.height(4.dp))
    Text(text = voucherCode, style = RadissonHotelTheme.typography.body3.black)
    totalDiscount?.let {
        Spacer(modifier = Modifier.height(4.dp))
        // The text is the appChSaving label, one space, then the already formatted discount
        // string.
        Text(
            text = "${label(R.string.appChSaving)} $it",
            color = RadissonHotelTheme.colors.discountGreen,
            style = RadissonHotelTheme.typography.body3.bold
        )
    }
}
