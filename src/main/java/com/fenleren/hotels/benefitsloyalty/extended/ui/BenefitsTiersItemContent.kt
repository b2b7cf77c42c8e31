/*
 * Draws one benefit row of a lazy list on a white background, passing it the selected tier, user
 * tier and login flag and sending its actions to onAction. The last index of state.benefitsByTier
 * decides which row gets rounded bottom corners and which rows get no divider.
 */
package com.fenleren.hotels.benefitsloyalty.extended.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.benefitsloyalty.domain.Benefits
import com.fenleren.hotels.compose.theme.RadissonHotelTheme

internal class BenefitsTiersItemContent(
  private val items: List<Benefits>,
  private val state: BenefitsExtendedState,
  private val onAction: (BenefitsExtendedAction) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

  @Composable
  override fun invoke(scope: LazyItemScope, index: Int) {
    val benefits = items[index]

    // With four rows, index 3 gets rounded bottom corners. A lone row has index 0, which matches
    // the first branch, so that row stays rectangular.
    val shape = when (index) {
      0 -> RectangleShape
      state.benefitsByTier.lastIndex -> RoundedCornerShape(0.dp, 0.dp, 8.dp, 8.dp)
      else -> RectangleShape
    }

    BenefitExtendedItem(
      Modifier.background(RadissonHotelTheme.colors.white, shape),
      benefits,
      { onAction(it) },
      state.selectedTier,
      state.userTier,
      state.isLogged
    )

    if (index < state.benefitsByTier.lastIndex) {
      Divider(color = RadissonHotelTheme.colors.loyaltyBackground)
    }
  }
}
