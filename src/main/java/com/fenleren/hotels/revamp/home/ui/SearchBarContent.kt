/*
 * Draws the home search bar with the loyalty tier taken from the model, which may be null. A tap
 * sends the HomeUIEvent.SearchBar event to onUIEvent.
 */
package com.fenleren.hotels.revamp.home.ui

import androidx.compose.runtime.Composable

import com.fenleren.hotels.common.domain.TierType

internal class SearchBarContent(
    private val model: HeaderLoggedUIModel,
    private val onUIEvent: (HomeUIEvent) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val loyaltyTier: TierType? = model.tierType()
        SearchBarComponent(
            tierType = loyaltyTier,
        ) { onUIEvent(HomeUIEvent.SearchBar) }
    }
}
