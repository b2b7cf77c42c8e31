/*
 * Shows a white, full-width checkout row for the deal of the day. The row holds a small clock
 * icon, a bold deal label, a dash, and then the remaining-time countdown for endDate in black. The
 * preview initialises ThreeTen before it reads the current time, and it passes an end time one
 * hour ahead.
 */
package com.fenleren.hotels.dealOfTheDay.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jakewharton.threetenabp.AndroidThreeTen
import com.fenleren.hotels.R
import com.fenleren.hotels.labels.presentation.Label
import org.threeten.bp.LocalDateTime

@Composable
internal fun DealOfTheDayCheckoutComponent(endDate: LocalDateTime) {
    Row(
        modifier = Modifier
            .background(Color.White)
            .padding(top = 4.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is only decoration, so its content description is null and accessibility
        // services skip it.
        Image(
            modifier = Modifier
                .size(12.dp)
                .align(Alignment.CenterVertically),
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_clock),
            contentDescription = null,
        )
        // A fixed 6dp gap separates the icon from the label text.
        Spacer(modifier = Modifier.width(6.dp))

        Label(label = R.string.boDealOfTheDay, fontSize = 12.sp, fontWeight = FontWeight.Bold)
        Text(" - ")
        // The countdown receives endDate unchanged and does its own timing. The black text matches
        // the bold label before it.
        DealOfTheDayMinutesCountDown(endDate = endDate, color = Color.Black)
    }
}

@Preview
@Composable
private fun DealOfTheDayPreview() {
    // ThreeTenABP must load its time-zone data before LocalDateTime.now() is called. Without this
    // step the preview fails.
    AndroidThreeTen.init(LocalContext.current)
    // An end one hour ahead gives 60 total minutes, which is 1 hour and 0 minutes, so the preview
    // takes the "ends in" branch.
    val endDate = LocalDateTime.now().plusHours(1)
    DealOfTheDayCheckoutComponent(endDate = endDate)
}
