/*
 * Renders a benefits "earn and redeem" section in Jetpack Compose: a bold title, an optional
 * subtitle, and coloured cards built from the model's list. The public composable chooses the
 * layout from the list size. Exactly two items sit side by side as equal-width squares, and any
 * other non-empty count stacks full-width rectangles. Both card shapes reuse the same text block
 * and the same link row, which hands the item's link string back through onLinkClicked; no
 * navigation happens here. The card colour is resolved once at the top and passed down to every
 * card.
 */
package com.fenleren.hotels.benefitsloyalty.ui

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.asComposeColor
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.white
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsEarnRedeem
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsEarnRedeemItem

@Composable
fun BenefitsEarnRedeemComponent(
    earnRedeem: BenefitsEarnRedeem,
    modifier: Modifier = Modifier,
    onLinkClicked: (String) -> Unit
) {

    // The model's optional colour is converted when present, otherwise the theme's loyalty
    // foreground colour is used, so cards always get a background colour.
    val backgroundColor = earnRedeem.backgroundColor?.asComposeColor()
        ?: RadissonHotelTheme.colors.loyaltyForeground

    Column(
        modifier = modifier.padding(horizontal = 20.dp)
    ) {
        Text(
            modifier = Modifier.testId("BenefitsEarnTitle"),
            text = earnRedeem.title,
            style = RadissonHotelTheme.typography.h6.bold
        )

        // isNullOrEmpty skips both a null and an empty subtitle, so the 16 dp spacer only appears
        // together with subtitle text.
        if (!earnRedeem.subtitle.isNullOrEmpty()) {
            Spacer(modifier = Modifier.size(16.dp))
            Text(
                modifier = Modifier.testId("BenefitsEarnSubtitle"),
                text = earnRedeem.subtitle,
                style = RadissonHotelTheme.typography.subtitle2
            )
        }

        // A null or empty list draws nothing below the header, including the 24 dp gap.
        if (!earnRedeem.list.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(24.dp))

            // Only a size of exactly 2 takes the row layout; for example one item gives a single
            // full-width rectangle and three items give three stacked rectangles.
            if (earnRedeem.list.size == 2) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(20.dp)
                ) {
                    // Each square gets weight 0.5f, so the two split the width left after the 20
                    // dp gap equally, and the fixed 160 dp height keeps them the same height
                    // whatever their text length.
                    BenefitsEarnRedeemSquare(
                        item = earnRedeem.list[0],
                        backgroundColor = backgroundColor,
                        modifier = Modifier.height(160.dp).fillMaxWidth().weight(0.5f),
                        onLinkClicked = onLinkClicked
                    )
                    BenefitsEarnRedeemSquare(
                        item = earnRedeem.list[1],
                        backgroundColor = backgroundColor,
                        modifier = Modifier.height(160.dp).fillMaxWidth().weight(0.5f),
                        onLinkClicked = onLinkClicked
                    )
                }
            } else {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(24.dp)
                ) {
                    earnRedeem.list.forEach {
                        BenefitsEarnRedeemRectangle(
                            item = it,
                            backgroundColor = backgroundColor,
                            onLinkClicked = onLinkClicked
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun BenefitsEarnRedeemSquare(
    item: BenefitsEarnRedeemItem,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    onLinkClicked: (String) -> Unit
) {
    // Background is applied before padding, so the rounded colour fills the whole card and the 24
    // dp inset only moves the content inwards.
    Column(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // weight(1f) gives the texts all the height the link does not use, which pushes the link
        // to the bottom of the square.
        BenefitsEarnRedeemTexts(
            title = item.title,
            subtitle = item.subtitle,
            modifier = Modifier.weight(1f)
        )
        BenefitsEarnRedeemLink(
            link = item.link,
            onLinkClicked = onLinkClicked
        )
    }
}

@Composable
private fun BenefitsEarnRedeemRectangle(
    item: BenefitsEarnRedeemItem,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    onLinkClicked: (String) -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(24.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Here weight(1f) gives the texts the width left after the link, keeping the link at the
        // right edge and vertically centred.
        BenefitsEarnRedeemTexts(
            title = item.title,
            subtitle = item.subtitle,
            modifier = Modifier.weight(1f)
        )
        BenefitsEarnRedeemLink(
            link = item.link,
            onLinkClicked = onLinkClicked
        )
    }
}

@Composable
private fun BenefitsEarnRedeemTexts(
    title: String,
    subtitle: String?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Holds the title's laid-out line count and starts at 1, so the first composition gives
        // the subtitle three lines; when the title wraps, onTextLayout updates this state and the
        // recomposition cuts the subtitle to two lines.
        var lineCount by remember {
            mutableStateOf(1)
        }
        Text(
            text = title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            onTextLayout = {
                lineCount = it.lineCount
            },
            style = RadissonHotelTheme.typography.subtitle1.bold.white
        )
        if (subtitle != null) {
            // A single-line title leaves room for one more subtitle line
            val maxLines = when(lineCount) {
                1 -> 3
                else -> 2
            }
            // Either branch keeps title plus subtitle within four lines, 1 + 3 or 2 + 2, with
            // anything longer ellipsized.
            Text(
                text = subtitle,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
                style = RadissonHotelTheme.typography.body2.white
            )
        }
    }
}

@Composable
private fun BenefitsEarnRedeemLink(
    link: String,
    modifier: Modifier = Modifier,
    onLinkClicked: (String) -> Unit
) {
    // The click lambda is remembered with onLinkClicked and link as keys, so it is rebuilt only
    // when one of them changes; a click passes this card's link string unchanged to the caller.
    Row(
        modifier = modifier
            .testId("DiscoverLink")
            .clickable(onClick = remember(onLinkClicked, link) { { onLinkClicked(link) } }),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text comes from a fixed string resource, so every card shows the same wording and
        // only the reported link differs.
        Label(
            label = R.string.rrDiscover,
            style = RadissonHotelTheme.typography.body3.bold.white
        )
        // The 12 dp arrow is tinted with the theme's white, matching the white text drawn on the
        // coloured card.
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right_with_line),
            contentDescription = "Icon",
            modifier = Modifier
                .size(12.dp),
            tint = RadissonHotelTheme.colors.white
        )
    }
}
