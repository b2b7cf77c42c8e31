/*
 * Renders one upselling option as a white, rounded Compose card: a header that opens details, a
 * divider, then a row with a price label on the left and an action control on the right. The
 * card's contracted flag sets the gunmetal border, the add or remove text, icon and test id, and
 * which callback a click fires. Multi-number items show a counter control instead of the toggle
 * button. A feature flag decides how the price and its label are chosen.
 */
package com.fenleren.hotels.upselling.list.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.components.InvertedIconRoundedActionButton
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.upselling.ui.UpsellingItemModel

@Composable
fun UpsellingListStayOptionCard(
    upsellingCard: UpsellingItemModel,
    onAddUpsell: () -> Unit,
    onRemoveUpsell: () -> Unit,
    onUpdateCounter: (Int) -> Unit,
    onSeeDetails: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(
                Color.White,
                shape = RoundedCornerShape(8.dp)
            )
            .then(
                when {
                    // The border is applied only to contracted cards; otherwise the plain Modifier
                    // is passed to then(), which adds nothing to the chain.
                    upsellingCard.contracted -> Modifier.border(
                        BorderStroke(2.dp, RadissonHotelTheme.colors.gunmetal),
                        shape = RoundedCornerShape(8.dp)
                    )
                    else -> Modifier
                }
            )
    ) {
        // The header's trailing lambda forwards to onSeeDetails, so clicking the header is how
        // details are opened.
        HeaderUpsellingCard(upsellingCard) { onSeeDetails() }
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = RadissonHotelTheme.colors.gray_divider_lighter
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            UpsellingPriceLabelCard(upsellingCard)

            if (upsellingCard.isMultiNumberType()) {
                // When a multi-number item has a null stock, nothing is drawn on the right, so the
                // card offers no way to add that item.
                upsellingCard.stock?.let { stock ->
                    UpsellingMultiButton(
                        upsellingCard.contracted,
                        stock,
                        onUpdateCounter,
                        onAddUpsell
                    )
                }
            } else {
                // Single-unit items use one button as a toggle: a contracted card shows remove
                // with a trash icon, and any other card shows add with a plus icon.
                InvertedIconRoundedActionButton(
                    text = when (upsellingCard.contracted) {
                        true -> label(id = R.string.upsellRemove)
                        else -> label(id = R.string.upsellAdd)
                    },
                    icon = when (upsellingCard.contracted) {
                        true -> R.drawable.ic_trash
                        else -> R.drawable.ic_plus
                    },
                    modifier = Modifier
                        .testId(
                            when (upsellingCard.contracted) {
                                // The test id changes with the state, so UI tests can find the
                                // button by whether the item is contracted.
                                true -> "upsellingRemoveButton"
                                else -> "upsellingAddButton"
                            }
                        ),
                    iconSize = 16.dp,
                    iconTint = RadissonHotelTheme.colors.loyaltyVip,
                    extraVerticalPadding = 2.dp,
                    borderThickness = 2.dp,
                    onClick = {
                        when (upsellingCard.contracted) {
                            // contracted is read from the card passed into this composition, so
                            // the button only flips once the caller recomposes with an updated
                            // model.
                            true -> onRemoveUpsell()
                            else -> onAddUpsell()
                        }
                    }
                )
            }
        }
    }
}

/**
 * With the flag off, appliedToAllNights == true treats null as false. So true shows dailyAmount
 * with the upsellNight label, while false or null shows totalAmount with the upsellRoom label.
 */
@Composable
private fun UpsellingPriceLabelCard(upsellingCard: UpsellingItemModel) {
    return when {
        FeatureFlags.ENABLE_STOCK_MANAGEMENT -> {
            // With the flag on, the model's getPriceWithLabel supplies both the amount and its
            // label resource.
            val price = upsellingCard.getPriceWithLabel()
            UpsellingPriceCard(
                price.price,
                price.priceTextResId
            )
        }
        else -> UpsellingPriceCard(
            if (upsellingCard.appliedToAllNights == true) upsellingCard.dailyAmount else upsellingCard.totalAmount,
            if (upsellingCard.appliedToAllNights == true) R.string.upsellNight else R.string.upsellRoom
        )
    }
}
