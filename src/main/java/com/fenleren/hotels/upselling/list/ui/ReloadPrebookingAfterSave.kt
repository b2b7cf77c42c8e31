/*
 * After a save succeeds, marks the view model's current upselling item as no longer needing an
 * update, writes it back to the service's in-memory slot, and reloads the pre-booking.
 */
package com.fenleren.hotels.upselling.list.ui

import com.fenleren.hotels.common.extensions.launch

internal class ReloadPrebookingAfterSave(private val viewModel: UpsellingViewModel) :
    Function1<Unit, Unit> {

    override fun invoke(result: Unit) {
        // Nothing is written when no item is held. The copy sets requiresUpdate to false, so a
        // later ReloadPreBooking action refetches instead of adding the card again.
        viewModel.launch {
            viewModel.upsellingItemModel?.let { itemModel ->
                itemModel.copy(
                    requiresUpdate = false
                ).let { item ->
                    viewModel.service.setUpsellingItemInMemory(upselling = item)
                }
            }
        }
        // Called directly, not from inside the launched block, so the reload starts without
        // waiting for the in-memory write.
        viewModel.fetchPrebooking()
    }

}
