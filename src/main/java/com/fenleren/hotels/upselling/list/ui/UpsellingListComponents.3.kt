package com.fenleren.hotels.upselling.list.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.components.InvertedIconRoundedActionButton
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.upselling.ui.UpsellStock
import com.fenleren.hotels.upselling.ui.UpsellingCounterComponent

/*
 * Shows either a counter or an add button depending on whether the upsell
 * is contracted.
 */
@Composable
private fun UpsellingMultiButton(contracted: Boolean, stock: UpsellStock, onUpdateCounter: (Int) -> Unit, onAddUpsell: () -> Unit) {
    if (contracted) {
        // Both counter callbacks go to onUpdateCounter, so a limit change reaches the caller the
        // same way as a normal value change. The counter receives stockMaxLimit alongside the
        // current quantity.
        UpsellingCounterComponent(Modifier, stock.quantity, stock.stockMaxLimit, onValueChanged = onUpdateCounter, onLimitChange = onUpdateCounter)
    } else {
        // Tests look this button up by the "upsellingAddButton" id, so renaming it breaks those
        // lookups.
        InvertedIconRoundedActionButton(label(R.string.upsellAdd), R.drawable.ic_plus,
            modifier = Modifier.testId("upsellingAddButton"), tintColor = RadissonHotelTheme.colors.loyaltyVip,
            resIconSize = 16.dp, onClick = onAddUpsell, paddingY = 2.dp, paddingStart = 2.dp)
    }
}
