/*
 * Draws a card for one nearby point of interest from a PoiMinModel: a round type icon when one
 * resolves, the title in bold, and a pill holding the distance with its unit label. The card keeps
 * no state; all data comes from the passed model. The preview stacks sample cards to check the
 * layout in both distance units.
 */
package com.fenleren.hotels.bookings.mybookings.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.bookings_new.myBookings.explore.ui.PoiMinModel
import com.fenleren.hotels.common.composables.painterByName
import com.fenleren.hotels.common.domain.DistanceUnits
import com.fenleren.hotels.common.domain.PoiTypeEnum
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.labels.presentation.label

@Composable
fun CardAttractionsComponent(poi: PoiMinModel) {
    // The border and the white fill use the same 8dp corner shape, so the outline and the fill
    // line up. fillMaxWidth makes each card span its parent.
    val cardModifier =
        Modifier
            .border(
                1.dp,
                RadissonHotelTheme.colors.gray_divider_lighter,
                RoundedCornerShape(8.dp)
            )
            .background(
                color = RadissonHotelTheme.colors.white, shape = RoundedCornerShape(8.dp)
            )
            .fillMaxWidth()
    Row(modifier = cardModifier, verticalAlignment = Alignment.CenterVertically) {
        // Icon
        val iconResId = painterByName(poi.type.name, "poi_")
        // With no icon, the column starts at the card's left edge, because the column has only
        // vertical padding.
        if (iconResId != null) {
            // Modifier order matters here. The first padding is space outside the 48dp circle.
            // Clip and background fill that circle. The inner 12dp padding shrinks the glyph to
            // 24dp (48 minus 2 × 12). With 19dp above and below, the icon is 86dp tall.
            Icon(
                modifier = Modifier
                    .padding(vertical = 19.dp, horizontal = 16.dp)
                    .size(48.dp)
                    .clip(CircleShape)
                    .background(color = RadissonHotelTheme.colors.backgroundIconsNearby)
                    .padding(12.dp),
                painter = iconResId,
                tint = RadissonHotelTheme.colors.white,
                contentDescription = "icon"
            )
        }
        Column(modifier = Modifier.padding(vertical = 16.dp)) {
            Text(text = poi.title, style = RadissonHotelTheme.typography.body2.bold)
            Spacer(modifier = Modifier.height(8.dp))
            // Clipping to a 28dp radius before the background turns this box into a pill around
            // the distance text.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(28.dp))
                    .background(color = RadissonHotelTheme.colors.loyaltyBackground)
            ) {
                // For distance "3.22" with MILES, this gives "3.22", a space, then the miles
                // label. The when is used as an expression, so it must cover every DistanceUnits
                // value. A new unit won't compile until it has a branch here.
                Text(
                    text = "${poi.distance} ${when (poi.distanceUnits) {
                        DistanceUnits.KM -> label(R.string.weKms)
                        DistanceUnits.MILES -> label(R.string.appHomeMiles)
                    }}",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    style = RadissonHotelTheme.typography.body3
                )
            }
        }
    }
}

/**
 * Renders four cards 16dp apart. Only the second uses miles; the rest use kilometres.
 */
@Preview
@Composable
fun PreviewCardAttractions() {
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CardAttractionsComponent(
            poi = PoiMinModel(
                PoiTypeEnum.CULTURE,
                "Museo",
                "3.0 ",
                DistanceUnits.KM
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        CardAttractionsComponent(
            poi = PoiMinModel(
                PoiTypeEnum.CULTURE,
                "Museo",
                "3.22 ",
                DistanceUnits.MILES
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        CardAttractionsComponent(
            poi = PoiMinModel(
                PoiTypeEnum.CULTURE,
                "Museo",
                "3.0 ",
                DistanceUnits.KM
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        CardAttractionsComponent(
            poi = PoiMinModel(
                PoiTypeEnum.CULTURE,
                "Museo",
                "3.0 ",
                DistanceUnits.KM
            )
        )
    }
}
