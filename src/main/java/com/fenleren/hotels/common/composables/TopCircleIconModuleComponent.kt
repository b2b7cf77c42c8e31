/*
 * Draws a full-width card whose outline is a rounded rectangle with a circle rising from its top
 * edge. An optional icon sits in that circle, and below it is a white panel holding a title, an
 * HTML description and a tappable link. TopCircleIconModuleComponent builds the shape and optional
 * border, then stacks InfoCard and CircleIcon in a top-centred Box so the icon overlaps the
 * panel's top edge. A tap on the card calls onClickModule, while the link text passes its URL to
 * onClickLink. Two previews render the same model without and with a border.
 */
package com.fenleren.hotels.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R as DR
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold

@Composable
fun TopCircleIconModuleComponent(
    model: TopCircleIconModuleModel,
    modifier: Modifier = Modifier,
    onClickModule: () -> Unit = {},
    onClickLink: (String) -> Unit = {}
) {

    // The 20 dp circle radius matches CircleIcon's size: a 24 dp icon plus 8 dp padding on each
    // side gives a 40 dp box, which equals the circle's diameter.
    val shape = RectangleWithTopCircleShape(
        cornerRadiusDp = 8.dp,
        circleRadiusDp = 20.dp,
        circleOffsetDp = 12.dp
    )

    // This is a composable lambda because the theme colour can only be read during composition.
    // Returning null makes Surface draw no border.
    val applyBorder: @Composable () -> BorderStroke? =
        {
            if (model.addBorder) {
                BorderStroke(
                    width = 1.dp,
                    color = RadissonHotelTheme.colors.offerDestinationsBackground
                )
            } else {
                null
            }
        }

    Surface(
        modifier = modifier
            .fillMaxWidth(),
        shape = shape,
        border = applyBorder()
    ) {
        // Box paints its children in order, so CircleIcon, emitted after InfoCard, is drawn over
        // it. TopCenter alignment centres the icon horizontally at the card's top.
        Box(
            contentAlignment = Alignment.TopCenter,
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClickModule() }
        ) {
            InfoCard(model.title, model.description, model.linkUrl, model.linkText, onClickLink)
            // With a null icon, nothing is drawn in the circle, but the shape still keeps its top
            // bulge.
            model.icon?.let { CircleIcon(it, model.iconTint) }
        }
    }

}

@Composable
private fun CircleIcon(icon: Int, iconTint: Color) {
    Box(
        modifier = Modifier
            .background(
                color = RadissonHotelTheme.colors.white,
                shape = CircleShape
            )
            .padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = "Icon",
            modifier = Modifier.size(24.dp),
            tint = iconTint
        )
    }
}

@Composable
private fun InfoCard(
    title: String?,
    description: String?,
    linkUrl: String?,
    linkText: String?, onClickLink: (String) -> Unit = {}
) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Space beneath the Circle
        Spacer(modifier = Modifier.height(12.dp))
        // The panel starts 12 dp down and the icon is 40 dp tall, so the icon reaches 28 dp into
        // the panel. A 30 dp top padding leaves 2 dp between the icon and the title.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = RadissonHotelTheme.colors.white,
                    shape = RoundedCornerShape(8.dp),
                )
                .padding(start = 20.dp, top = 30.dp, end = 20.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Null fields are skipped, and spacedBy only puts its 12 dp gaps between the items
            // that are actually shown.
            title?.let { Text(text = it, style = RadissonHotelTheme.typography.h6.bold) }
            description?.let { HtmlText(html = it, style = RadissonHotelTheme.typography.body2) }

            // The link appears only when both linkText and linkUrl are non-null. In both previews
            // linkUrl is null, so no link is drawn there.
            linkText?.let { text ->
                linkUrl?.let {
                    Text(
                        text,
                        style = RadissonHotelTheme.typography.body2.bold,
                        modifier = Modifier.clickable {
                            onClickLink(it)
                        }
                    )
                }
            }
        }
    }
}

/**
 * Renders the card with addBorder false, so Surface gets a null border.
 */
@Preview
@Composable
fun PreviewHeaderIconModuleComponent() {

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        TopCircleIconModuleComponent(
            TopCircleIconModuleModel(
                icon = DR.drawable.sustainable_stays_24,
                iconTint = RadissonHotelTheme.colors.statementPoints,
                title = "Title",
                description = "Description",
                linkUrl = null,
                linkText = "Link",
                addBorder = false,
                borderBackgroundColor = null
            )
        )
    }
}

/**
 * Same model as the previous preview, but with addBorder true, which draws the 1 dp themed outline
 * along the circle-topped shape.
 */
@Preview
@Composable
fun PreviewHeaderIconModuleComponentWithBorder() {

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        TopCircleIconModuleComponent(
            TopCircleIconModuleModel(
                icon = DR.drawable.sustainable_stays_24,
                iconTint = RadissonHotelTheme.colors.statementPoints,
                title = "Title",
                description = "Description",
                linkUrl = null,
                linkText = "Link",
                addBorder = true,
                borderBackgroundColor = null
            )
        )
    }
}
