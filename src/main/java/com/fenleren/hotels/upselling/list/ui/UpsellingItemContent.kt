package com.fenleren.hotels.upselling.list.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fenleren.hotels.upselling.ui.UpsellingItemModel

/**
 * Composable factory lambda that renders the [items] at a given list index as a stay-option card.
 *
 * Acts as the `itemContent` implementation for the list in [UpsellingScreen].
 */
class UpsellingItemContent(
    private val items: List<UpsellingItemModel>,
    private val onAction: (UpsellingAction) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {

        // An index outside items throws, so items must cover every index the list renders.
        val item = items[index]
        // Each callback captures this item; delete sends only code and roomReservationId, and
        // quantity updates forward the card's argument.
        UpsellingListStayOptionCard(
            item,
            onAddUpsell = {onAction(UpsellingAction.AddStayOption(item))},
            onRemoveUpsell = {onAction(UpsellingAction.DeleteStayOption(item.code, item.roomReservationId))},
            onUpdateCounter = {onAction(UpsellingAction.OnUpdateQuantity(item, it))},
            onSeeDetails = {onAction(UpsellingAction.SeeDetails(item))},
        )
    }

}
