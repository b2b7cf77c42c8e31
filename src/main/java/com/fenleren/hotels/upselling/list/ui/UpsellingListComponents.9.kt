package com.fenleren.hotels.upselling.list.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.CheckoutOccupancy
import com.fenleren.hotels.common.extensions.indexOfDecimalSeparator
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.labels.presentation.label

@Composable
private fun getFormattedText(occupancy: CheckoutOccupancy) = buildString {
    append("${occupancy.adults} " + label(R.string.sbAdults1, quantity = occupancy.adults))
    // A null children count is treated as zero, and the children part is left out.
    if ((occupancy.children ?: 0) > 0) {
        append(" ${occupancy.children} " + label(R.string.sbChildren1, quantity = occupancy.children))
    }
}

@Composable
private fun UpsellingRoomTooltipContent(roomName: String, occupancyText: String) = Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    Text(text = roomName, style = RadissonHotelTheme.typography.body4)
    Spacer(modifier = Modifier.height(8.dp))
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_users_24),
            contentDescription = "",
            tint = RadissonHotelTheme.colors.black
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = occupancyText, style = RadissonHotelTheme.typography.body4)
    }
}

/**
 * The icon, spacer and text are emitted with no container of their own, so the caller's layout
 * places them. The width spacer only separates them in a Row.
 */
@Composable
private fun BookingPriceSummaryTitle(closeSheet: () -> Unit) {
    // clickable comes before padding, so the 6dp padding is inside the touch target: 12dp icon
    // plus 6dp on each side gives a 24dp tappable area.
    Icon(painter = painterResource(id = R.drawable.arrow_down_black),
        contentDescription = "",
        modifier = Modifier
            .clickable { closeSheet() }
            .padding(6.dp)
            .size(12.dp),
        tint = RadissonHotelTheme.colors.black
    )
    Spacer(modifier = Modifier.width(8.dp))
    Text(
        text = label(R.string.upsellBookingSummary),
        color = RadissonHotelTheme.colors.black,
        style = RadissonHotelTheme.typography.body1.bold
    )
}

// Renders the two digits after the decimal separator 2sp smaller than the rest of the price.
@Composable
fun String.numberPrice(style: TextStyle): AnnotatedString {
    // Without a separator, dotIndex becomes the last index, so the whole string goes into the
    // single large-font span and the branch below is skipped.
    val dotIndex = if (indexOfDecimalSeparator > -1) indexOfDecimalSeparator else length - 1
    val spanStyle = SpanStyle(
        color = style.color,
        fontWeight = style.fontWeight,
    )
    val bigFontSize = style.fontSize
    // Always 2sp below the base size, so a 16sp style gives 14sp decimals.
    val littleFontSize = (style.fontSize.value - 2).sp
    return buildAnnotatedString {
        withStyle(spanStyle.copy(fontSize = bigFontSize)) {
            append(substring(0, dotIndex+1))
        }
        if(indexOfDecimalSeparator > -1) {
            withStyle(spanStyle.copy(fontSize = littleFontSize)) {
                // The string must have at least two characters after the separator, or substring
                // throws. For example, "12,50 €" renders "12," large, "50" small and " €" large.
                append(substring(dotIndex + 1, dotIndex + 3))
            }
            withStyle(spanStyle.copy(fontSize = bigFontSize)) {
                append(substring(dotIndex + 3, length))
            }
        }
    }
}
