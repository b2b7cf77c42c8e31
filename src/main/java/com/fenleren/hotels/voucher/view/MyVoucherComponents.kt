/*
 * Compose pieces for showing a voucher: a card body with name, code, a caller-supplied banner and
 * an optional description; an expiry row that can add an "expires soon" badge; and a scrollable
 * terms-and-conditions sheet. Fixed wording comes from string resources through label() and Label,
 * and all styling comes from RadissonHotelTheme. The composables keep no state of their own: the
 * caller passes every string, the expiresSoon flag and the closeSheet callback, which the sheet
 * calls when its cross icon is tapped.
 */
package com.fenleren.hotels.voucher.view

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.HtmlText
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.gunmetal
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.getAnnotatedStringWithMultipleAnnotations
import com.fenleren.hotels.labels.presentation.label

import kotlin.collections.listOf

/**
 * Lays out name, code line, banner slot and optional description top to bottom, with 12dp spacers
 * between them.
 */
@Composable
fun VoucherCardInfo(
    name: String,
    code: String,
    description: String? = null,
    bannerContent: @Composable () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            name,
            style = RadissonHotelTheme.typography.h5.bold
        )
        Spacer(Modifier.height(12.dp))
        // The resource label and the code are joined with one space, so code "ABC" shows as that
        // label, a space, then "ABC".
        Text(
            label(id = R.string.paCodeNumber) + " $code",
            style = RadissonHotelTheme.typography.body2
        )

        Spacer(Modifier.height(12.dp))

        // The banner slot always renders, so a caller that wants no banner passes an empty lambda.
        bannerContent()

        // The description's leading spacer sits inside the null check, so a null description
        // leaves no trailing 12dp gap under the banner.
        if (description != null) {
            Spacer(Modifier.height(12.dp))
            Text(
                description,
                style = RadissonHotelTheme.typography.body2
            )
        }
    }
}

/**
 * The expiry date always shows, and the badge follows it in the same row only when expiresSoon is
 * true.
 */
@Composable
fun ExpiredDate(date: String, expiresSoon: Boolean) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The date goes in as the only vararg argument through the spread operator on a
        // one-element array.
        Label(label = R.string.paExpire, args = *arrayOf(date))
        if (expiresSoon) {
            Spacer(Modifier.width(8.dp))
            ExpiresSoon()
        }
    }
}

@Composable
fun ExpiresSoon() {
    // The background is set before the padding, so the highlight colour also fills the 8dp of side
    // padding around the text.
    Label(
        label = R.string.ppPromoCodesExpires,
        modifier = Modifier
            .background(RadissonHotelTheme.colors.expiresSoonBackground)
            .padding(horizontal = 8.dp),
        style = RadissonHotelTheme.typography.body2.bold
    )
}

/**
 * Full-height sheet content: a close icon, a title, booking and stay period rows, then the terms
 * if there are any. The 24dp padding is applied before verticalScroll, so it stays outside the
 * scrolling area.
 */
@Composable
fun SheetTermsAndConditions(
    title: String,
    bookingPeriod: String,
    stayPeriod: String,
    termsAndConditions: String?,
    closeSheet: () -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(24.dp)
            .verticalScroll(
                rememberScrollState()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Icon(
            painterResource(id = R.drawable.cross),
            contentDescription = "",
            modifier = Modifier
                .size(16.dp)
                .clickable { closeSheet() },
            tint = RadissonHotelTheme.colors.black
        )
        Spacer(Modifier.height(24.dp))
        Text(
            "${label(id = R.string.paTermsAndConditionsPromocode)}\n$title",
            style = RadissonHotelTheme.typography.h6.bold
        )

        Spacer(Modifier.height(24.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                painterResource(id = R.drawable.ic_date),
                contentDescription = "date",
            )
            Spacer(Modifier.width(12.dp))

            val dateString =
                label(id = R.string.ppMyAccountPromocodesBookingPeriod) + " " + bookingPeriod
            // The bold part is the same label text that starts dateString, so only the leading
            // label is bolded and the period value after it keeps the body1 weight.
            val boldPart =
                label(id = R.string.ppMyAccountPromocodesBookingPeriod)

            val annotatedString = getAnnotatedStringWithMultipleAnnotations(
                fullString = dateString,
                subTexts = listOf(boldPart),
                targetStyle = SpanStyle(fontWeight = FontWeight.Bold)
            )

            Text(
                annotatedString,
                style = RadissonHotelTheme.typography.body1
            )
        }
        Spacer(Modifier.height(16.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                painterResource(id = R.drawable.ic_stay),
                contentDescription = "stay",
            )
            Spacer(Modifier.width(12.dp))
            // The stay row is built the same way as the booking row, with the stay-period label in
            // bold.
            val dateString =
                label(id = R.string.ppMyAccountPromocodesStayPeriod) + " " + stayPeriod
            val boldPart =
                label(id = R.string.ppMyAccountPromocodesStayPeriod)

            val annotatedString = getAnnotatedStringWithMultipleAnnotations(
                fullString = dateString,
                subTexts = listOf(boldPart),
                targetStyle = SpanStyle(fontWeight = FontWeight.Bold)
            )

            Text(
                annotatedString,
                style = RadissonHotelTheme.typography.body1
            )
        }
        // If there are no terms, this 16dp and the final 40dp leave a 56dp bottom margin. If there
        // are terms, 16dp plus the 24dp inside the let give a 40dp gap above them.
        Spacer(Modifier.height(16.dp))
        termsAndConditions?.let {
            Spacer(Modifier.height(24.dp))
            // The terms string is passed to HtmlText rather than Text, in the body1 style with the
            // gunmetal colour.
            HtmlText(it, style = RadissonHotelTheme.typography.body1.gunmetal)
        }
        Spacer(Modifier.height(40.dp))
    }
}
