/*
 * Renders a grid of amenity tiles, each an icon above its name, in which amenities with a price
 * get a badge and a tooltip showing their name and price. OverviewAmenitiesComponent sizes the
 * tiles so four fit per row, turns each model's image name into a drawable id and passes it to
 * TooltipIconWithBadge. That helper draws the badge and the icon and hands TooltipContent to
 * TooltipAutoPopup as the popup body. A tile whose icon lookup finds nothing keeps an empty square
 * of the same size, so the rows stay aligned.
 */
package com.fenleren.hotels.overview.view.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.findIconResourceId
import com.fenleren.hotels.compose.components.TooltipAutoPopup
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.overview.presenter.viewmodel.ServiceViewModel

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun OverviewAmenitiesComponent(amenitiesViewModel: List<ServiceViewModel>) {
    // The 16dp subtracted below matches the FlowRow's 8dp horizontal padding on both sides. On a
    // 360dp wide screen each tile is therefore (360 − 16) / 4 = 86dp, and four tiles fill one row.
    val configuration = LocalConfiguration.current
    // Four items per row across the screen width
    val itemWidth = (configuration.screenWidthDp.dp - 16.dp) / 4

    // With Arrangement.Start, a last row with fewer than four tiles sits on the left. Each row is
    // as tall as its tallest tile.
    FlowRow(
        modifier = Modifier
            .background(DesignSystemTheme.colors.background)
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .padding(top = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // One column is drawn per model, in list order. An empty list leaves only the padded
        // background strip.
        amenitiesViewModel.forEach { model ->
            Column(
                Modifier
                    .width(itemWidth)
                    .padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A resource id of 0 means no icon was found
                val imageResourceId =
                    LocalContext.current.findIconResourceId(model.image).takeIf { it != 0 }
                // A null id here produces a placeholder spacer instead of an icon.
                TooltipIconWithBadge(service = model, imageId = imageResourceId)
                Spacer(modifier = Modifier.size(8.dp))
                // No maxLines is set, so a long name wraps inside the tile width and makes its row
                // taller.
                Text(
                    text = model.name,
                    color = colorResource(id = R.color.brownish_grey),
                    textAlign = TextAlign.Center,
                    style = DesignSystemTheme.typography.smallCta
                )
            }
        }
    }
}

@Composable
private fun TooltipIconWithBadge(service: ServiceViewModel, imageId: Int?) {
    // The badge checks only for a non-null price, while the tooltip below also needs a non-empty
    // one. An empty price string therefore shows the badge but leaves the tooltip disabled.
    BadgedBox(
        badge = {
            if (service.price != null) {
                // The empty content block makes the badge a plain marker with no count text.
                Badge(
                    contentColor = RadissonHotelTheme.colors.rusty_red,
                ) { }
            }
        }) {
        // A painter is loaded only for a non-null id, which is why the caller maps id 0 to null.
        val painter: Painter? = imageId?.let { painterResource(id = it) }
        painter?.let {
            // The modifier given to requesterView comes first in the Image's chain, ahead of its
            // own padding and size.
            TooltipAutoPopup(
                cornerRadiusDp = 1.dp,
                elevation = 2.dp,
                enabled = !service.price.isNullOrEmpty(),
                requesterView = { modifier ->
                    Image(
                        painter = painter,
                        contentDescription = service.name,
                        modifier = modifier
                            .padding(horizontal = 4.dp)
                            .size(dimensionResource(id = R.dimen.icon_size_amenity))
                    )
                },
                tooltipContent = {
                    TooltipContent(service)
                }
            )
        } ?: Spacer(Modifier.size(dimensionResource(id = R.dimen.icon_size_amenity)))
    }
}

@Composable
private fun TooltipContent(model: ServiceViewModel) {
    // The border is applied before the padding, so the text sits 16dp by 8dp inside the border.
    Column(
        modifier = Modifier
            .border(
                1.dp,
                Color(0xFFCCCBCB),
                shape = RoundedCornerShape(2.dp)
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // maxLines = 1 on both texts keeps the tooltip to two lines and cuts off long names or
        // prices.
        Text(
            text = model.name,
            color = DesignSystemTheme.colors.onBackground,
            maxLines = 1,
            style = DesignSystemTheme.typography.caption.copy(
                color = Color(0xFF53565A),
                fontSize = 10.sp
            ),
        )
        // A null price falls back to an empty text line, so the box keeps its second row.
        Text(
            text = model.price ?: "",
            color = DesignSystemTheme.colors.onBackground,
            maxLines = 1,
            style = DesignSystemTheme.typography.body.copy(
                color = DesignSystemTheme.colors.onBackground,
                fontSize = 12.sp
            )
        )
    }
}

/** PREVIEW ----------------------------------------------------------------------------------------------------------- */
@Preview(showBackground = true)
@Composable
private fun TooltipContentPreview() {
    // This preview shows only the tooltip body, outside any popup, for a model built from three
    // placeholder strings.
    return TooltipContent(
        ServiceViewModel(
            "imageId",
            "Title",
            "Description"
        )
    )
}
