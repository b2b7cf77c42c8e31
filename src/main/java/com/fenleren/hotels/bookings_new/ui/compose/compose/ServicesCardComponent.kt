/*
 * Renders a restaurant as a card: a cropped header image sits above a bordered information panel
 * with the name, an HTML description, opening hours and a link row. ServicesCardComponent builds
 * the white rounded outer column and hands the restaurant and click callback to CardInformation.
 * CardInformation passes the hours, code and callback on to FooterRestaurant, and only
 * LinkServices attaches the callback to a clickable row. The footer shows each section only when
 * its data is present. TimetableSpa is a separate fixed-size pill that lists hour lines beside a
 * timer icon.
 */
package com.fenleren.hotels.bookings_new.ui.compose.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import com.fenleren.hotels.R
import com.fenleren.hotels.bookings_new.myBookings.explore.domain.HourRange
import com.fenleren.hotels.bookings_new.myBookings.explore.domain.OpeningHoursExtended
import com.fenleren.hotels.bookings_new.myBookings.explore.domain.PeriodRange
import com.fenleren.hotels.common.composables.HtmlText
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.Restaurant
import com.fenleren.hotels.compose.components.Spacer
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.getBold
import com.fenleren.hotels.compose.theme.getLoyaltyVip
import com.fenleren.hotels.compose.theme.getRustyRed
import com.fenleren.hotels.labels.presentation.Label

@Composable
fun ServicesCardComponent(
    restaurant: Restaurant,
    onClick: () -> Unit
) {
    Column(
        Modifier
            .background(
                color = RadissonHotelTheme.colors.white,
                shape = RoundedCornerShape(8.dp)
            )
            .fillMaxWidth()
    ) {
        // zIndex 1 draws the image above the information panel, which is shifted up 8 dp, so the
        // panel's rounded top border tucks under the image. Only the top corners are clipped. Crop
        // fills the full width at a fixed 120 dp height and cuts off any overflow.
        AsyncImage(
            model = restaurant.image,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .zIndex(1f)
                .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)),
            contentScale = ContentScale.Crop,
        )
        // offset moves where the panel is drawn but not its measured size, so the column still
        // reserves the full height. The border comes before the padding, so it surrounds the full
        // width including the 24 dp side insets.
        CardInformation(
            modifier = Modifier
                .fillMaxWidth()
                .offset(x = 0.dp, y = (-8).dp)
                .border(
                    1.dp,
                    color = RadissonHotelTheme.colors.gray_divider_lighter,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 24.dp)
            ,
            restaurant = restaurant,
            onClick = onClick
        )
    }
}

@Composable
fun CardInformation(
    modifier: Modifier,
    restaurant: Restaurant,
    onClick: () -> Unit
) {
    Column(modifier) {
        // Because of the -8 dp offset, the top 8 dp of this gap sits under the image, leaving 24
        // dp of visible space above the name.
        Spacer(32.dp)
        // The name and description are each skipped when null, but the 8 dp spacer between them is
        // still emitted.
        restaurant.name?.let {
            Text(
                text = it,
                style = RadissonHotelTheme.typography.body2.getBold()
            )
        }
        Spacer(8.dp)
        restaurant.description?.let {
            HtmlText(
                html = it,
                style = RadissonHotelTheme.typography.body2
            )
        }
        // Always called; the footer decides for itself which of its parts to show.
        FooterRestaurant(
            timetable = restaurant.getRestaurantHours(),
            code = restaurant.code,
            onClick = onClick
        )
        Spacer(24.dp)
    }
}

@Composable
fun TimetableSpa(timetable: List<String>) {
    // Height and width are fixed, so the pill does not grow with its text. Clipping before the
    // background gives the 28 dp rounded shape, and the padding after it keeps the content inside.
    Row(
        modifier = Modifier
            .height(36.dp)
            .width(146.dp)
            .clip(RoundedCornerShape(28.dp))
            .background(RadissonHotelTheme.colors.loyaltyBackground)
            .padding(horizontal = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Color.Unspecified leaves the drawable's own colours untouched.
        Icon(
            painterResource(R.drawable.ic_timer_loyalty),
            contentDescription = "icon",
            tint = Color.Unspecified
        )
        Spacer(8.dp)
        Text(
            text = timetable.joinToString("\n"),
            style = RadissonHotelTheme.typography.body3
        )
    }
}

@Composable
private fun FooterRestaurant(
    timetable: List<String>?,
    code: String?,
    onClick: () -> Unit
) {
    // Requires a non-null list with at least one element, which the !! below relies on. A list
    // holding one empty string still passes and shows the heading.
    if (timetable.isNullOrEmpty().not()) {
        Spacer(16.dp)
        Label(R.string.weOpeningHours, style = RadissonHotelTheme.typography.body3.getBold().getLoyaltyVip())
        Text(text = timetable!!.joinToString("\n"), style = RadissonHotelTheme.typography.body3.getLoyaltyVip())
    }
    // The code only decides whether the link appears; it is not passed on, and the tap reaches the
    // caller through onClick.
    if (code.isNullOrEmpty().not()) {
        Spacer(16.dp)
        LinkServices(label = R.string.appWeSeeRestaurant, onClick = onClick)
    }
}


@Composable
fun LinkServices(modifier: Modifier = Modifier, @StringRes label: Int, onClick: () -> Unit) {
    // clickable is added after the caller's modifier, so the label, gap and arrow form one tap
    // target.
    Row(
        modifier = modifier.clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Label(
            label,
            style = RadissonHotelTheme.typography.body3
                .getBold()
                .getRustyRed(),
            textDecoration = TextDecoration.Underline
        )
        Spacer(12.dp)
        Icon(
            painterResource(R.drawable.ic_arrow_right_with_line),
            contentDescription = "icon",
            tint = RadissonHotelTheme.colors.rusty_red
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewServicesCard(){
    // Shows the card in the IDE preview inside a 20 dp padded box with a click handler that does
    // nothing.
    Box(
        modifier = Modifier
            .padding(20.dp),
        contentAlignment = Alignment.TopStart
    ) {
        ServicesCardComponent(
            restaurant = Restaurant(
                "eeee",
                ExternalImage("", "", "", "", ""),
                "",
                "",
                listOf(""),
                listOf(OpeningHoursExtended("", PeriodRange("", "", ""), HourRange("", "")))
            ),
            {}
        )
    }
}
