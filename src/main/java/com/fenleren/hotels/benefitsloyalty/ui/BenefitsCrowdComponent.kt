/*
 * Builds a Compose section that explains a loyalty crowd offer: a bold heading and a description,
 * then a white rounded card with two benefit entries split by an "or" divider, then bottom
 * spacing. BenefitsCrowd lays out the section, BenefitsCrowdItem draws each icon, title and
 * description entry, and CrowdOrDivider draws the separator between entries. All text passes
 * through Label with string resource IDs, and colours and type styles come from
 * RadissonHotelTheme. A preview shows the section on the loyalty background colour.
 */
package com.fenleren.hotels.benefitsloyalty.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.divider
import com.fenleren.hotels.compose.theme.white
import com.fenleren.hotels.labels.presentation.Label

@Composable
fun BenefitsCrowd() {
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Label(
            label = R.string.rrWhatIsCrowd,
            style = RadissonHotelTheme.typography.h6.bold,
        )

        Spacer(modifier = Modifier.size(12.dp))

        Label(label = R.string.rrWhatIsCrowdDescription, style = RadissonHotelTheme.typography.body2)

        Spacer(modifier = Modifier.size(24.dp))

        // Background is applied before padding, so the white rounded fill also covers the 24dp
        // inset. Swapping the two modifiers would shrink the card to fit tightly around its
        // content.
        Column(
            modifier = Modifier
                .background(color = RadissonHotelTheme.colors.white, shape = RoundedCornerShape(8.dp))
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // showYourCrowd keeps its default of false here, so neither entry in this card shows
            // the badge.
            BenefitsCrowdItem(
                icon = R.drawable.ic_my_account_crowd,
                title = R.string.rrTriplePoints,
                description = R.string.rrTriplePointsDescription
            )

            CrowdOrDivider()

            BenefitsCrowdItem(
                icon = R.drawable.ic_crowd_discount_tag,
                title = R.string.rr20Discount,
                description = R.string.rr20DiscountDescription
            )
        }

        Spacer(modifier = Modifier.size(36.dp))
    }
}

/**
 * Emits a Row followed by a Spacer and a description Label as siblings, with no wrapper of its
 * own. Their placement therefore depends on the caller's layout: inside a Column they stack below
 * the icon and title row.
 */
@Composable
fun BenefitsCrowdItem(
    @DrawableRes icon: Int,
    @StringRes title: Int,
    @StringRes description: Int,
    showYourCrowd: Boolean = false,
) {

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        // A null contentDescription means accessibility services skip the icon, leaving the title
        // label next to it as the only text.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = RadissonHotelTheme.colors.loyaltyForeground
        )

        Spacer(modifier = Modifier.size(8.dp))

        Label(label = title, style = RadissonHotelTheme.typography.subtitle1.bold)

        // When true, a 12dp gap and a badge follow the title on the same row. The badge's padding
        // comes after its background, so the coloured shape extends 8dp beyond the text on each
        // side and 4dp above and below.
        if (showYourCrowd) {
            Spacer(modifier = Modifier.size(12.dp))

            Label(
                label = R.string.rrYourCrowd,
                modifier = Modifier
                    .background(
                        color = RadissonHotelTheme.colors.loyaltyForeground,
                        shape = RoundedCornerShape(35.dp)
                    )
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                style = RadissonHotelTheme.typography.body4.bold.white
            )
        }
    }

    Spacer(modifier = Modifier.size(8.dp))

    Label(label = description, style = RadissonHotelTheme.typography.body2)
}

@Composable
private fun CrowdOrDivider() {
    Row(
        modifier = Modifier.padding(horizontal = 6.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Both dividers have weight 1f, so they split the row's leftover width equally and keep
        // the "or" label centred.
        Divider(
            modifier = Modifier.weight(1f),
            color = RadissonHotelTheme.colors.gray_divider_lighter
        )

        Label(
            label = R.string.rrCrowdOr,
            modifier = Modifier.padding(horizontal = 8.dp),
            style = RadissonHotelTheme.typography.body1.divider,
        )

        Divider(
            modifier = Modifier.weight(1f),
            color =  RadissonHotelTheme.colors.gray_divider_lighter
        )
    }
}

/**
 * The Box adds no padding, so the section's own 20dp horizontal padding sets its edges against the
 * loyalty background.
 */
@Preview
@Composable
fun CrowdPreview() {
    Box(
        modifier = Modifier.background(color = RadissonHotelTheme.colors.loyaltyBackground),
        contentAlignment = Alignment.TopStart
    ) {
        BenefitsCrowd()
    }
}
