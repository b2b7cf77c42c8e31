/*
 * Draws one curated city as a labelled card. The card's name and image come from items, and a
 * click on it reports that city through onCuratedCityClicked. The card's corner style depends on
 * where the index falls in cities.
 */
package com.fenleren.hotels.revamp.home.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.fenleren.hotels.designsystem.components.cards.DSCardRoundedType
import com.fenleren.hotels.designsystem.components.cards.DSCardWithLabel
import com.fenleren.hotels.revamp.home.domain.CuratedCity

internal class CuratedCityItem(
    private val items: List<CuratedCity>,
    private val cities: List<CuratedCity>,
    private val onCuratedCityClicked: (CuratedCity) -> Unit
) {
    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must lie within items, or this lookup throws.
        val item = items[index]

        with(scope) {
            DSCardWithLabel(
                tag = item.name,
                url = item.image.url,
                roundedType = when (index) {
                    //Top cell index
                    0 -> DSCardRoundedType.START
                    //The bottom cell index
                    cities.size - 1 -> DSCardRoundedType.END
                    else -> DSCardRoundedType.DEFAULT
                },
                prefixTestId = "HomeCuratedCities",
                onClick = { onCuratedCityClicked(item) }
            )
        }
    }
}
