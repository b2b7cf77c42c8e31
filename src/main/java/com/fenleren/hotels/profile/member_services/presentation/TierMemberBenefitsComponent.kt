/*
 * Renders a white card with a gray title, a subtitle and one row per member service. Each row
 * shows a phone icon when the service has a non-empty phone number, and a partner-offers icon
 * otherwise, beside a red underlined title. Tapping a title passes either the phone number or the
 * URL to the caller's optional callback, with a flag saying which one it is. The public composable
 * builds its rows through private helpers and buildMyStyledString.
 */
package com.fenleren.hotels.profile.member_services.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenleren.hotels.R
import com.fenleren.hotels.profile.member_services.domain.MemberService

/**
 * Rows appear in list order. With a null onClick the titles still react to taps, but nothing is
 * called.
 */
@Composable
fun TierMemberBenefitsComponent(
    titleLabel: String,
    textLabel: String,
    arrayMemberServices: List<MemberService>,
    onClick: ((String, Boolean) -> Unit)? = null
) {
    Column(
        modifier = Modifier
            .background(colorResource(R.color.white))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TitleText(titleLabel)
        Spacer(Modifier.height(16.dp))
        SubTitleText(textLabel)
        Spacer(Modifier.height(16.dp))
        arrayMemberServices.forEach {
            MemberServiceRow(memberService = it, onClick = onClick)
        }
    }
}

@Composable
private fun MemberServiceRow(
    memberService: MemberService,
    onClick: ((String, Boolean) -> Unit)?
) {
    // Null and empty both count as no phone. For example, phoneNumber null or "" gives false and
    // the partner icon, while "+34…" gives true.
    val isPhoneNumber = memberService.phoneNumber?.isNotEmpty() ?: false
    val icon = if (isPhoneNumber)
        R.drawable.rhg_ic_phone
    else
        R.drawable.rhg_ic_partner_redemption_offers_nlp
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A fixed 28dp width keeps the titles aligned across rows, whichever icon a row shows.
        Image(
            imageVector = ImageVector.vectorResource(id = icon),
            contentDescription = "",
            modifier = Modifier.width(28.dp)
        )
        Spacer(Modifier.width(12.dp))
        // Only the text and its vertical padding take taps; the icon does not.
        Text(
            buildMyStyledString(memberService.title ?: ""),
            modifier = Modifier
                .padding(
                    top = 16.dp,
                    bottom = 16.dp
                )
                .clickable {
                    // Phone number when available, otherwise the service URL
                    val phone =
                        if (isPhoneNumber) memberService.phoneNumber else null
                    // In the URL case phone is null, so the elvis falls through to url, or to an
                    // empty string when url is also null. The caller must use the Boolean, not the
                    // string, to tell a number from a link.
                    onClick?.invoke(phone ?: (memberService.url ?: ""), isPhoneNumber)
                },
            fontSize = dimensionResource(R.dimen.text_14_s).value.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.SansSerif
        )
    }
}

@Composable
private fun SubTitleText(textLabel: String) {
    Text(
        text = textLabel,
        fontSize = dimensionResource(R.dimen.text_14_s).value.sp,
        fontFamily = FontFamily.SansSerif
    )
}

/**
 * Unlike the subtitle, the title uses the gray label color and the larger h3 size.
 */
@Composable
private fun TitleText(titleLabel: String) {
    Text(
        text = titleLabel,
        color = colorResource(R.color.gray_label_style),
        fontSize = dimensionResource(R.dimen.text_h3).value.sp,
        fontFamily = FontFamily.SansSerif
    )
}

/**
 * Appends the whole string but styles only from startIndex up to the exclusive endIndex. The
 * defaults cover all of it, so "Benefit TV" gets all ten characters underlined. It is composable
 * only because colorResource must read from composition.
 */
@Composable
fun buildMyStyledString(string: String, startIndex: Int = 0, endIndex: Int = string.length) =
    buildAnnotatedString {
        append(string)
        addStyle(
            style = SpanStyle(
                color = colorResource(R.color.rusty_red),
                textDecoration = TextDecoration.Underline
            ),
            start = startIndex,
            end = endIndex
        )
    }


/**
 * No onClick is passed, so tapping titles in the preview does nothing.
 */
@Composable
@Preview
private fun PreviewThis() {
    TierMemberBenefitsComponent(
        "Platinum member Service Line",
        "Our exclusive Platinum Member Services line is available to assist with your account information and travel needs",
        listOf(
            MemberService("", "Benefit food", "", null),
            MemberService("", "Benefit TV", "", "+34000000000")
        )
    )
}
