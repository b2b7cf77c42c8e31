/*
 * Replaces the texts and image of upselling items with those of matching personalized cards, then
 * ends the loading state. It is a one-argument function over the view model's state flow, so it
 * can be passed wherever a handler taking a list of personalized cards is expected.
 */
package com.fenleren.hotels.upselling.list.ui

import com.fenleren.hotels.upselling.list.domain.UpsellingCardPersonalized
import com.fenleren.hotels.upselling.ui.UpsellingItemModel

import kotlinx.coroutines.flow.update

internal class ApplyPersonalizedCards(private val viewModel: UpsellingViewModel) :
    Function1<List<UpsellingCardPersonalized>, Unit> {

    /**
     * The first card with the same code and a different image wins. For example, an item "BRK"
     * with image A and cards ("BRK", A) and ("BRK", B) takes card B. Items with no such card are
     * kept unchanged, and both loading flags are cleared in the same state update.
     */
    override fun invoke(personalizedCards: List<UpsellingCardPersonalized>) {
        viewModel._state.update { state ->
            state.copy(
                // Items with a personalized card of the same code but another image take its texts and image
                upsellingItems = viewModel._state.value.upsellingItems.map { item: UpsellingItemModel ->
                    personalizedCards.firstOrNull { item.code == it.upsellingCode && it.image != item.image }
                        ?.let { card ->
                            item.copy(
                                title = card.title,
                                description = card.description,
                                termsAndConditions = card.termsAndConditions,
                                image = card.image
                            )
                        } ?: item
                },
                isLoading = false,
                segmentImageChanged = false
            )
        }
    }

}
