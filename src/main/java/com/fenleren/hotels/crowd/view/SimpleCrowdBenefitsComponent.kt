/*
 * Draws a full-width column that lists a crowd benefit and the points earned. The crowd picks at
 * most one bold, loyalty-colored label. A points line follows only for a positive count, so either
 * part can be missing and the column can end up empty. A preview shows the discount case with 500
 * points.
 */
package com.fenleren.hotels.crowd.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.HtmlText
import com.fenleren.hotels.common.domain.enums.Crowd
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label

@Composable
fun SimpleCrowdBenefitsComponent(crowd: Crowd?, pointsEarned: Int?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The branches cover TRIPLE_POINTS, DISCOUNT and null, and each non-null branch uses the
        // same style and color with a different string.
        when (crowd) {
            Crowd.TRIPLE_POINTS -> {
                Label(
                    label = R.string.prTriplePoints,
                    style = RadissonHotelTheme.typography.body3.bold,
                    color = RadissonHotelTheme.colors.loyaltyForeground
                )
            }
            Crowd.DISCOUNT -> {
                Label(
                    label = R.string.pr20Discount,
                    style = RadissonHotelTheme.typography.body3.bold,
                    color = RadissonHotelTheme.colors.loyaltyForeground
                )
            }
            // A null crowd adds no label, leaving only the optional points line.
            null -> { }
        }
        if (pointsEarned != null) {
            // Zero and negative counts are hidden just like null: for example, 0 shows no line,
            // while 500 shows the formatted points text.
            if (pointsEarned > 0) {
                // pointsEarned is passed as the format argument.
                HtmlText(
                    html = label(R.string.prYouWillGetPoints1, pointsEarned),
                    style = RadissonHotelTheme.typography.body3.black
                )
            }
        }
    }
}

@Preview
@Composable
fun SimpleCrowdBenefitsPreview() {
    // Renders the DISCOUNT label followed by the points line built with 500.
    SimpleCrowdBenefitsComponent(Crowd.DISCOUNT, 500)
}
