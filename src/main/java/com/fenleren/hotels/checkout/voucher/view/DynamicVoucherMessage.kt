/*
 * Shows a highlighted checkout banner saying a promo code was applied. The view-model overload
 * watches pre-booking state and renders only when a voucher is applied and present. The voucher
 * overload builds the label-colon prefix, bolds it, and appends the voucher's description or code.
 */
package com.fenleren.hotels.checkout.voucher.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.checkout.CheckoutStateViewModel
import com.fenleren.hotels.common.domain.VoucherBooking
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.labels.presentation.annotatedLabel
import com.fenleren.hotels.labels.presentation.label

@Composable
fun CheckoutDynamicVoucherMessage(viewModel: CheckoutStateViewModel) {
    // Recomposes whenever preBookingData emits a new value.
    val preBooking by viewModel.preBookingData.collectAsState()
    // The comparison with true also covers a null preBooking.
    if (preBooking?.voucherApplied == true) {
        // If voucherApplied is true but the voucher is null, nothing is shown.
        preBooking?.voucher?.let {
            CheckoutDynamicVoucherMessage(it)
        }
    }
}

@Composable
fun CheckoutDynamicVoucherMessage(
    voucher: VoucherBooking,
    backgroundShape: Shape? = null
) {
    val text = buildString {
        append(label(R.string.chPromocodeApplied))
        append(":")
    }
    // The background is applied before the padding, so the padding sits inside the coloured area.
    // A null shape falls back to a rectangle.
    val modifier = Modifier
        .background(RadissonHotelTheme.colors.voucherBeige, backgroundShape ?: RectangleShape)
        .padding(horizontal = 20.dp, vertical = 10.dp)
    Text(
        text = annotatedLabel(
            text = "$text ${voucher.descriptionOrCode}",
            subText = text,
            targetStyle = SpanStyle(fontWeight = FontWeight.Bold)
        ),
        modifier = modifier,
        style = RadissonHotelTheme.typography.body3.black
    )
}
