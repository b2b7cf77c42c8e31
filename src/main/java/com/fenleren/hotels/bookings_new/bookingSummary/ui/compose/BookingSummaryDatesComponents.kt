/*
 * Renders the dates block of a booking summary as Compose UI: a padded white column with check-in
 * and check-out rows, an optional clickable modify-dates link and an optional restriction notice.
 * The public section composable takes date and time strings that are already formatted and passes
 * each pair to a private row composable, which lays out the label, a bold date and a light time
 * side by side. The restriction notice maps the restriction value to a localized string and shows
 * it beside a warning icon. No state is held here; the only interaction is the modify-dates click,
 * which goes to the caller's lambda.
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
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.bookings_new.myBookings.domain.BookingRestriction
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.light
import com.fenleren.hotels.compose.theme.rustyRed
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label

@Composable
fun BookingSummaryDatesSection(
    dateCheckIn: String,
    timeCheckIn: String,
    dateCheckOut: String,
    timeCheckOut: String,
    showModifyDates: Boolean,
    restriction: BookingRestriction?,
    modifier: Modifier = Modifier,
    onClickModifyDates: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = RadissonHotelTheme.colors.white)
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The colon is appended to the localized label here, so the string resource itself does
        // not carry the punctuation.
        DateAndTimeRow(
            label(R.string.bmdCheckIn) + ":",
            dateCheckIn,
            timeCheckIn
        )

        Spacer(modifier = Modifier.height(8.dp))
        DateAndTimeRow(
            label(R.string.bmdCheckOut) + ":",
            dateCheckOut,
            timeCheckOut
        )

        // The link and its 24 dp gap are emitted only when showModifyDates is true; when it is
        // false, the column ends after the check-out row unless a restriction follows.
        if (showModifyDates) {
            Spacer(modifier = Modifier.height(24.dp))

            Label(
                label = R.string.appBmModifyDates,
                modifier = Modifier.clickable(onClick = onClickModifyDates),
                style = RadissonHotelTheme.typography.body1.bold.rustyRed
            )
        }

        // A null restriction produces no notice at all; otherwise the notice's own 24 dp top
        // padding separates it from whichever element comes before it.
        restriction?.let {
            RestrictionLabel(restriction, Modifier.padding(top = 24.dp))
        }
    }
}

@Composable
private fun RestrictionLabel(
    restriction: BookingRestriction,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The icon has no content description, so accessibility services read only the restriction
        // text beside it.
        Icon(
            modifier = Modifier.size(DesignSystemTheme.sizes.iconDp24),
            painter = painterResource(R.drawable.ic_exclamation_mark),
            contentDescription = null,
            tint = DesignSystemTheme.colors.onBackground
        )
        Spacer(modifier = Modifier.size(8.dp))

        // The when is used as an expression with no else branch, so it must cover every
        // restriction value; adding a new value stops this from compiling until a string is mapped
        // for it.
        val labelText = label(
            when (restriction) {
                BookingRestriction.MODIFIABLE_ONLY_ONCE -> R.string.prModifiableOnlyOnce
                BookingRestriction.MODIFIABLE_DAYS_PRIOR -> R.string.prModifiableDaysPrior
                BookingRestriction.NON_MODIFIABLE -> R.string.prNotModifiable
            }
        )

        Text(
            text = labelText,
            color = DesignSystemTheme.colors.onBackground,
            style = DesignSystemTheme.typography.subtitle2,
        )
    }
}

@Composable
private fun DateAndTimeRow(
    text: String,
    dateCheckIn: String,
    timeCheckIn: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = text,
            style = RadissonHotelTheme.typography.body1
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = dateCheckIn,
            style = RadissonHotelTheme.typography.body1.bold
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = timeCheckIn,
            style = RadissonHotelTheme.typography.body1.light
        )
    }
}

/**
 * Previews only the restriction notice, for the non-modifiable case, padded by 16 dp and filling
 * the width.
 */
@Preview
@Composable
fun RestrictionLabelPreview() {
    RestrictionLabel(
        BookingRestriction.NON_MODIFIABLE,
        Modifier
            .padding(16.dp)
            .fillMaxWidth()
    )
}
