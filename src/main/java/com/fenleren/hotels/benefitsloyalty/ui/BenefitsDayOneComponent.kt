/*
 * Renders a benefits section: a bold title, an HTML description, then one rounded white card per
 * benefit item. The public composable lays out the header and loops over the items, passing each
 * one to the private item composable. Each card shows an optional tinted icon beside a one-line
 * title, with an optional subtitle below it. A 24dp spacer goes before every item, so the first
 * card is also set apart from the description.
 */
package com.fenleren.hotels.benefitsloyalty.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.common.composables.HtmlText
import com.fenleren.hotels.common.composables.painterByName
import com.fenleren.hotels.compose.components.Spacer
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.gunmetal
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsDayOne
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsDayOneItem

@Composable
fun BenefitsDayOneComponent(benefits: BenefitsDayOne) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
    ) {
        Text(
            text = benefits.title,
            style = RadissonHotelTheme.typography.h6.bold
        )
        Spacer(12.dp)

        HtmlText(
            html = benefits.description,
            style = RadissonHotelTheme.typography.body2
        )

        // If items is empty, only the title and description are drawn, and no trailing spacer is
        // added.
        benefits.items.forEach {
            Spacer(24.dp)

            BenefitDayOneItem(item = it)
        }
    }
}

@Composable
private fun BenefitDayOneItem(item: BenefitsDayOneItem) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(RadissonHotelTheme.colors.white, RoundedCornerShape(8.dp))
            .padding(horizontal = 24.dp, vertical = 12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // painterByName may return null, and in that case both the icon and its 8dp gap are
            // skipped. The title then starts right at the card's inner padding.
            painterByName(name = item.icon)?.let {
                Icon(
                    painter = it,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = RadissonHotelTheme.colors.loyaltyForeground
                )

                Spacer(8.dp)
            }

            // The title is held to one line and ends in an ellipsis, so a long title cannot make
            // the row taller.
            Text(
                text = item.title,
                style = RadissonHotelTheme.typography.body2.bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // An empty subtitle skips both its text and its spacer, so the card ends just below the
        // icon row.
        if (item.subtitle.isNotEmpty()) {
            Spacer(8.dp)

            Text(text = item.subtitle, style = RadissonHotelTheme.typography.body2.gunmetal)
        }
    }
}
