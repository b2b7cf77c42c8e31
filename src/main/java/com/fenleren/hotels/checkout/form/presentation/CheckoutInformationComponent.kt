/*
 * Renders a checkout notice block of three stacked icon-and-text rows, each built by one private
 * row helper that tints the icon and the text with the same color. Only the middle row reacts to
 * taps, passing them to the caller's callback. The last row has no icon, so it gets a blank slot
 * of the icon's width and its text lines up with the rows above.
 */
package com.fenleren.hotels.checkout.form.presentation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color

import com.fenleren.hotels.R
import com.fenleren.hotels.labels.presentation.Label

@Composable
fun CheckoutInformationComponent(onInfoClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        InformationComponent(
            R.drawable.padlock,
            R.string.appChAllTheDataYouProvideOnThisPagesIsEncrypted,
            colorResource(R.color.black),
        )
        // An 8dp gap follows only the first row, so the second and third rows sit directly against
        // each other.
        Spacer(modifier = Modifier.size(8.dp))

        // The helper adds fillMaxWidth after clickable, so the tap target spans the full row
        // width, not just the icon and text.
        InformationComponent(
            R.drawable.rhg_ic_info_2,
            R.string.appRdBestRateGuaranteed,
            colorResource(R.color.discount_green),
            modifier = Modifier.clickable { onInfoClick() },
        )

        InformationComponent(
            null,
            R.string.appChRHGGetBestRateOnline,
            colorResource(R.color.black),
        )
    }
}

/**
 * fontWeight is handed to Label unchanged, and every call here leaves it at null.
 */
@Composable
private fun InformationComponent(
    @DrawableRes icon: Int?,
    @StringRes label: Int,
    color: Color,
    fontWeight: FontWeight? = null,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Image returns Unit, which is non-null, so the elvis spacer runs only when icon is null.
        // The 20dp spacer matches the image size, so the label starts 28dp from the row edge
        // either way.
        icon?.let { icon ->
            val painter = painterResource(id = icon)
            Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier.size(20.dp),
                colorFilter = ColorFilter.tint(color),
            )
        } ?: Spacer(modifier = Modifier.size(20.dp))
        Spacer(modifier = Modifier.size(8.dp))
        // The dimension's numeric value is reused as sp, so the text scales with the user's font
        // size setting.
        Label(
            label = label,
            color = color,
            fontSize = dimensionResource(R.dimen.text_13_s).value.sp,
            fontWeight = fontWeight,
            fontFamily = FontFamily.SansSerif,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewInformation() {
    CheckoutInformationComponent {}
}
