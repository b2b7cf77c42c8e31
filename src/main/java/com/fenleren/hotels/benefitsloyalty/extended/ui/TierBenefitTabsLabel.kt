/*
 * Draws a tier tab's label from the tier type's display name. Selected tabs use bold white text,
 * and the others use plain black text.
 */
package com.fenleren.hotels.benefitsloyalty.extended.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import com.fenleren.hotels.benefitsloyalty.domain.TierBenefitsExtended
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.loyalty.view.displayName

internal class TierBenefitTabsLabel(
  private val tier: TierBenefitsExtended,
  private val selected: Boolean
): @Composable () -> Unit {

  @Composable
  override fun invoke() {
    // Selection changes only the weight and the colour. The text and the subtitle2 base style stay
    // the same.
    Text(
      tier.type.displayName(),
      style = when (selected) {
        true -> RadissonHotelTheme.typography.subtitle2.bold
        else -> RadissonHotelTheme.typography.subtitle2
      },
      color = when (selected) {
        true -> RadissonHotelTheme.colors.white
        else -> RadissonHotelTheme.colors.black
      }
    )
  }
}
