/*
 * Draws a loyalty tier as a small rounded badge showing the tier's display name, centered on a
 * fill color. The color is the caller's if one is given, otherwise the tier's own color. Three
 * previews render the badge for different tiers.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.common.composables.color
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.white
import com.fenleren.hotels.loyalty.view.displayName

/**
 * The caller's modifier goes on the inner Text, not on the Box, so its size or padding changes act
 * inside the colored background. With the default Dp.Unspecified width, the badge has no minimum
 * width and simply wraps its text.
 */
@Composable
fun CostumerTierComponent(
    modifier: Modifier = Modifier,
    customColor: Color? = null,
    type: TierType,
    style: TextStyle = RadissonHotelTheme.typography.body2.bold.white,
    minWidth: Dp = Dp.Unspecified,
) = Box(
    modifier = Modifier
        .widthIn(minWidth)
        .clip(shape = RoundedCornerShape(4.dp))
        .background(color = customColor ?: type.color()),
    contentAlignment = Alignment.Center
) {
    // The 8dp by 4dp padding comes after the caller's modifier, so it is always kept between the
    // text and the badge edge.
    Text(
        text = type.displayName(),
        modifier = modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        style = style,
    )
}

@Composable
@Preview
fun CostumerTierComponentPremiumPreview() {
    // The 40dp minimum only takes effect if the padded name is narrower than that.
    CostumerTierComponent(type = TierType.Premium, minWidth = 40.dp)
}

@Composable
@Preview
fun CostumerTierComponentClubPreview() {
    // The Club and Vip previews use an 80dp minimum.
    CostumerTierComponent(type = TierType.Club, minWidth = 80.dp)
}

@Composable
@Preview
fun CostumerTierComponentVipPreview() {
    CostumerTierComponent(type = TierType.Vip, minWidth = 80.dp)
}
