/*
 * Handles a tab tap: it stores the tab's index in the shared selected-index state, then reports
 * that tab's tier type to onSelectedChange.
 */
package com.fenleren.hotels.benefitsloyalty.extended.ui

import androidx.compose.runtime.MutableState

import com.fenleren.hotels.benefitsloyalty.domain.TierBenefitsExtended
import com.fenleren.hotels.common.domain.TierType

private class TierBenefitTabsSelect(
  private val index: Int,
  private val onSelectedChange: (TierType) -> Unit,
  private val tiersList: List<TierBenefitsExtended>,
  private val selectedIndexDelegate: MutableState<Int>
) : () -> Unit {
  override fun invoke() {
    selectedIndexDelegate.value = index
    // An index past the end of tiersList throws here, after the stored index has already changed.
    onSelectedChange(tiersList[index].type)
  }
}
