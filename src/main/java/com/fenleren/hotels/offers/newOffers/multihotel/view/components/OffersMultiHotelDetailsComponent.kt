/*
 * Renders a titled list of offer booking conditions, with each condition shown as an icon and text
 * row. The main composable pairs each model with a painter looked up from its iconKey and a shared
 * prefix. It drops models that get no painter, and only when some remain does it draw a bold
 * heading and then one DetailRowItem per pair. Each row's text comes from the model's
 * formatDisplayText, given the compose label manager. Two previews supply sample data.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.painterByName
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.getBold
import com.fenleren.hotels.labels.presentation.composeLabelManager
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.offers.newOffers.multihotel.view.models.OfferBookingConditionsModel

/**
 * Passed with every iconKey to painterByName, and shared by the component and the row preview so
 * both look up icons the same way.
 */
private const val OFFERS_ICON_PREFIX = "rhg_ic_offers_"

@Composable
fun OffersMultiHotelDetailsComponent(
    offerDetails: List<OfferBookingConditionsModel>,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {

        // Details without a matching icon resource are skipped
        val details = offerDetails.mapNotNull { model ->
            painterByName(model.iconKey, OFFERS_ICON_PREFIX)?.let { icon ->
                icon to model
            }
        }

        // The heading appears only if at least one detail kept an icon. An empty list, or one
        // where no key finds a painter, leaves the column empty but still padded.
        if (details.isNotEmpty()) {
            Text(
                text = label(R.string.appOfferDetail),
                style = getBold(RadissonHotelTheme.typography.subtitle1),
            )
            // Rows keep the order of offerDetails. For example, four models where one key has no
            // icon give the heading plus three rows.
            details.forEach { detail ->
                DetailRowItem(painter = detail.first, detailText = detail.second.formatDisplayText(composeLabelManager()))
            }
        }
    }
}

@Composable
private fun DetailRowItem(
    painter: Painter,
    detailText: String,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painter,
            modifier = Modifier.size(20.dp),
            contentDescription = "Icon",
            tint = RadissonHotelTheme.colors.black,
        )

        // weight(1f) gives the text the width left after the 20.dp icon, so long conditions wrap
        // within the row.
        Text(
            text = detailText,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp),
            style = RadissonHotelTheme.typography.subtitle1,
        )
    }
}

@Preview
@Composable
fun OffersMultiHotelDetailsComponentPreview() {
    // This padding adds to the 20.dp horizontal padding that the component applies itself.
    OffersMultiHotelDetailsComponent(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .padding(top = 36.dp, bottom = 12.dp),
        offerDetails = listOf(
            OfferBookingConditionsModel.Default(
                iconKey = "discount",
                text = "Save up to 20%",
            ),
            OfferBookingConditionsModel.Default(
                iconKey = "breakfast",
                text = "Breakfast included",
            ),
            OfferBookingConditionsModel.Default(
                iconKey = "checkout",
                text = "Late check-out",
            ),
            OfferBookingConditionsModel.Default(
                iconKey = "kids",
                text = "Kids for free",
            ),
        ),
    )
}

@Preview
@Composable
fun DetailRowItemPreview() {
    // The !! makes this preview fail if painterByName returns null for "kids" with this prefix.
    val iconPainter = painterByName("kids", OFFERS_ICON_PREFIX)!!
    DetailRowItem(
        painter = iconPainter,
        detailText = "Kids for free",
    )
}
