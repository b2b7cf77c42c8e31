/*
 * Two composables draw the same rounded banner: a title, an optional description and a trailing
 * icon on a themed background. BannerLink hands clicks to the caller's callback. BannerLinkTooltip
 * handles clicks itself, raising a shared visibility flag. It also records the icon's window
 * position and passes both values to TooltipBasic, which draws the tooltip beside the icon.
 */
package com.fenleren.hotels.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.compose.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.white

/**
 * Fixed width given to TooltipBasic, so tooltip width does not depend on the banner's width.
 */
private val TOOLTIP_WIDTH = 196.dp

@Composable
fun BannerLink(
    modifier: Modifier = Modifier,
    title: String,
    description: String?,
    iconRes: Int,
    iconDescription: String? = null,
    onClick: () -> Unit,
) {
    // Background and clickable come before padding, so both the tinted area and the touch target
    // include the 24dp inset.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = RadissonHotelTheme.colors.loyaltyForeground,
                shape = RoundedCornerShape(8.dp)
            )
            .clickable(onClick = onClick)
            .padding(24.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = RadissonHotelTheme.typography.body1.white.bold
            )

            // Both null and empty descriptions skip the spacer too, so a title-only banner has no
            // trailing 8dp gap.
            if (!description.isNullOrEmpty()) {
                Spacer(Modifier.size(8.dp))
                Text(
                    text = description,
                    style = RadissonHotelTheme.typography.body2.white
                )
            }
        }
        // align(CenterVertically) overrides the Row's Top alignment for the icon only, so it stays
        // centred against multi-line text.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = iconDescription,
            modifier = Modifier
                .size(12.dp)
                .align(Alignment.CenterVertically),
            tint = RadissonHotelTheme.colors.white
        )
    }

}

@Composable
fun BannerLinkTooltip(
    modifier: Modifier = Modifier,
    title: String,
    description: String?,
    iconRes: Int,
    iconDescription: String? = null,
    tooltipText: String,
) {
    // Holds (0, 0) until the icon's first layout reports its real window position.
    val anchorTopLeft = remember { mutableStateOf(Offset(0f, 0f)) }
    // The MutableState object itself goes to TooltipBasic, not its value, so both composables
    // share one flag.
    val showAnchorTooltip = remember { mutableStateOf(false) }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = RadissonHotelTheme.colors.loyaltyForeground,
                shape = RoundedCornerShape(8.dp)
            )
            .clickable(onClick = { showAnchorTooltip.value = true })
            .padding(24.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = RadissonHotelTheme.typography.body1.white.bold
            )

            if (!description.isNullOrEmpty()) {
                Spacer(Modifier.size(8.dp))
                Text(
                    text = description,
                    style = RadissonHotelTheme.typography.body2.white
                )
            }
        }
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = iconDescription,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterVertically)
                // the icon's window position anchors the tooltip
                .onGloballyPositioned {
                    // This runs again whenever the icon's global position changes, for example on
                    // scroll, and writing the state recomposes with the new anchor.
                    anchorTopLeft.value = it.positionInWindow()
                },
            tint = RadissonHotelTheme.colors.white
        )
    }
    // Wraps the plain tooltipText in an AnnotatedString with no extra styling, because
    // TooltipBasic takes annotated text.
    val tooltipString = buildAnnotatedString {
        append(tooltipText)
    }
    // TooltipBasic is emitted after the Row, not inside it. Reading anchorTopLeft.value here makes
    // this call recompose each time the icon's position updates.
    TooltipBasic(
        text = tooltipString,
        showTooltip = showAnchorTooltip,
        offset = anchorTopLeft.value,
        arrowAlignment = Alignment.End,
        tooltipWidth = TOOLTIP_WIDTH,
        icon = R.drawable.ic_arrow_drop_up,
        arrowPadding = 23.dp
    )
}
