/*
 * Builds the collapsible header of the booking summary screen from an optional HotelInfo. Two
 * columns are drawn inside the collapsing toolbar scope and cross-fade on the toolbar state's
 * progress: a plain toolbar with title, back and actions, and a taller hotel image banner that
 * also scrolls with a 0.2 parallax factor. Inside the banner, a Box stacks the image, a dark
 * overlay and the foreground content. The foreground's measured height is fed back into shared
 * state, so the image and overlay resize to cover whatever the content needs.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenleren.hotels.R
import com.fenleren.hotels.bookings_new.myBookings.domain.HotelInfo
import com.fenleren.hotels.common.domain.enums.getIcon
import com.fenleren.hotels.compose.collapsing_toolbar.CollapsingToolbarScaffoldState
import com.fenleren.hotels.compose.collapsing_toolbar.CollapsingToolbarScope
import com.fenleren.hotels.compose.common.RadissonToolbar
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold

/**
 * Starting height for both the banner slot given by the section and the image height state before
 * the first measurement arrives.
 */
private val BOOKING_SUMMARY_HEADER_HEIGHT = 136.dp

@Composable
fun CollapsingToolbarScope.BookingSummaryHeaderSection(
    hotelInfo: HotelInfo?,
    scaffoldState: CollapsingToolbarScaffoldState,
    onActionsClicked: () -> Unit,
    onBackPressed: () -> Unit
) {
    // A null hotelInfo, or a missing name, image or brand, still renders: text and URL fall back
    // to empty strings and the brand icon to null, which hides it in the title row.
    val title = hotelInfo?.name.orEmpty()
    val imageBg = hotelInfo?.image?.url.orEmpty()
    val brandIcon = hotelInfo?.brand?.getIcon(LocalContext.current)

    // The alphas of the two columns always add up to 1, so they cross-fade: at progress 0.25 this
    // toolbar column is drawn at 0.75 alpha and the image column at 0.25.
    Column(
        modifier = Modifier
            .padding(bottom = 2.dp)
            .alpha(1 - scaffoldState.toolbarState.progress)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RadissonToolbar(
            titleText = title,
            backIcon = R.drawable.ic_back_circle,
            actionContent = {
                IconButton(
                    onClick = onActionsClicked,
                    modifier = Modifier.testId("BookingSummaryHeaderMenu")
                ) {

                }
            },
            onBackPressed = onBackPressed
        )
    }
    // The 0.2 factor passed to parallax sets how strongly the image column's position follows the
    // collapse relative to the toolbar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .parallax(0.2f)
            .alpha(scaffoldState.toolbarState.progress),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Box receives the fixed 136.dp height here, while the image inside it sizes itself
        // from the measured content instead.
        ImageBackgroundSummaryComponent(
            urlImage = imageBg,
            icon = brandIcon,
            title = title,
            onActionsClicked = onActionsClicked,
            onBackPressed = onBackPressed,
            modifier = Modifier
                .height(BOOKING_SUMMARY_HEADER_HEIGHT)
        )
    }

}

/**
 * Draws a banner with three layers, listed bottom to top: the cropped image, a translucent
 * overlay, and the back/actions/title content. The last two child calls draw later, so they sit
 * above the image.
 */
@Composable
private fun ImageBackgroundSummaryComponent(
    urlImage: String,
    @DrawableRes icon: Int?,
    title: String,
    onActionsClicked: () -> Unit,
    onBackPressed: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Density is read up front because onGloballyPositioned reports pixels, which must be turned
    // back into dp.
    val density = LocalDensity.current
    // Holds the measured content height, which is shared by the image and the overlay. On the
    // first frame this is still 136.dp. Once the content is laid out, its real height replaces
    // this value and triggers another layout.
    var height by remember {
        mutableStateOf(BOOKING_SUMMARY_HEADER_HEIGHT)
    }
    Box(
        modifier = modifier
            .background(
                color = Color.Unspecified,
                shape = RoundedCornerShape(8.dp)
            )
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // requiredHeight makes the image take the measured height even if the caller's height
        // modifier gives the Box less room, and Crop fills that area without distortion.
        AsyncImage(
            model = urlImage,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .requiredHeight(height),
            contentScale = ContentScale.Crop,
        )
        // Translucent black with alpha byte 0x40 out of 0xFF keeps the white title readable on
        // bright photos. Only the top corners are rounded.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .background(
                    color = Color(0x40000000),
                    shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                )
        )
        // The image and its overlay follow the measured height of the content drawn above them
        ComponentsUpImage(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { height = with(density) { it.size.height.toDp() } },
            icon = icon,
            title = title,
            onActionsClicked = onActionsClicked,
            onBackPressed = onBackPressed
        )
    }
}

/**
 * Lays out, from top to bottom: a row with the back and actions controls, 16.dp of space, the
 * brand and title row, and 20.dp of bottom space. Its total height is what the image resizes to.
 */
@Composable
private fun ComponentsUpImage(
    modifier: Modifier = Modifier,
    @DrawableRes
    icon: Int?,
    title: String,
    onActionsClicked: () -> Unit,
    onBackPressed: () -> Unit = {}
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pushes the back icon to the start and the actions button to the end of the
        // padded row.
        Row(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .padding(top = 12.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ){
            // The back control here is a clickable Icon instead of an IconButton, so its touch
            // area is its own 32.dp size.
            Icon(
                painter = painterResource(R.drawable.ic_back_circle),
                contentDescription = "brand_icon",
                tint = Color.Unspecified,
                modifier = Modifier
                    .size(32.dp)
                    .clickable(onClick = onBackPressed)
            )
            IconButton(onClick = onActionsClicked) {

            }
        }

        Spacer(
            modifier = Modifier
                .height(16.dp)
        )
        Row(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ){
            // When there is no brand icon, both the icon and its 16.dp gap are skipped, so the
            // title starts right at the row's padding.
            icon?.let {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = "brand_icon",
                    tint = Color.Unspecified,
                    modifier = Modifier
                        .size(40.dp)
                )
                Spacer(
                    modifier = Modifier
                        .width(16.dp)
                )
            }
            // weight(1f) gives the title all width left after the icon, so a long name wraps
            // within the row instead of pushing past the padding.
            Text(
                text = title,
                style = RadissonHotelTheme.typography.subtitle1.bold,
                color = RadissonHotelTheme.colors.white,
                modifier = Modifier
                    .weight(1f)
            )
        }
        Spacer(
            modifier = Modifier
                .height(20.dp)
        )
    }
}

@Composable
@Preview
fun PreviewImageBackgroundSummary() {
    // The back callback and modifier keep their defaults here, so the preview shows the banner at
    // its natural measured height.
    ImageBackgroundSummaryComponent(
        urlImage = "",
        icon = R.drawable.circular_radisson_blu,
        title = "Radisson Blurrrr",
        onActionsClicked = { }
    )
}
