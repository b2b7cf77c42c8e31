/*
 * Lays out a horizontal summary of a stay: a check-in block, a centre column with a night count
 * above a short vertical rule, and a check-out block. DatesCICO resolves both title resources
 * through label and passes plain strings to CICOInfo, which stacks the title over ColumnCICO's
 * date and time. The centre column instead passes the resource id and count to Label. No state is
 * held; every value comes from parameters on each recomposition.
 */
package com.fenleren.hotels.bookings_new.ui.compose.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label

@Composable
fun DatesCICO(
        nights: Int,
        dateCheckIn: String,
        timeCheckIn: String,
        dateCheckOut: String,
        timeCheckOut: String,
        @StringRes checkInLabel: Int = R.string.bmdCheckIn,
        @StringRes checkOutLabel: Int = R.string.bmdCheckOut,
        @StringRes nightsLabel: Int = R.string.boNumNights1,
        modifier: Modifier = Modifier
) {

    // The 24 dp vertical padding is chained after the caller's modifier, so both apply. Top
    // alignment keeps the three columns' titles on one edge even though their heights differ.
    Row(
            modifier = modifier.padding(vertical = 24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
    ) {
        CICOInfo(
                title = label(checkInLabel),
                date = dateCheckIn,
                time = timeCheckIn
        )
        // Its 12 dp horizontal padding is the only gap between the two date blocks, since the row
        // is centred with no spacing.
        NumberNightsAndDivider(
                nightsLabel = nightsLabel,
                nights = nights,
                modifier = Modifier.padding(horizontal = 12.dp)
        )
        CICOInfo(
                title = label(checkOutLabel),
                date = dateCheckOut,
                time = timeCheckOut
        )

    }
}

@Composable
private fun NumberNightsAndDivider(
        nights: Int,
        @StringRes nightsLabel: Int,
        modifier: Modifier = Modifier
) {
    Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The night count goes to Label as plurals together with the resource id, and Label is
        // left to choose and format the text.
        Label(
                label = nightsLabel,
                plurals = nights,
                style = RadissonHotelTheme.typography.body3,
                color = RadissonHotelTheme.colors.gray_label_style,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The outer 32 dp height and 1 dp width override Divider's own full-width sizing, so it
        // draws as a short vertical line.
        Divider(
                modifier = Modifier
                        .height(32.dp)
                        .width(1.dp),
                color = RadissonHotelTheme.colors.gray_divider,
                thickness = 1.dp
        )
    }
}


@Composable
private fun CICOInfo(title: String, date: String, time: String) {
    Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
                text = title,
                style = RadissonHotelTheme.typography.body2
        )
        Spacer(modifier = Modifier.height(8.dp))
        ColumnCICO(date = date, time = time)
    }
}

/**
 * Public, so the date and time pair can be shown without a title.
 */
@Composable
fun ColumnCICO(date: String, time: String) {
    Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = date, style = RadissonHotelTheme.typography.body2.bold)
        Text(text = time, style = RadissonHotelTheme.typography.subtitle3)
    }
}
