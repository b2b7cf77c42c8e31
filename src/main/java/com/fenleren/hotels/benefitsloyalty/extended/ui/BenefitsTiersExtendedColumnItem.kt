/*
 * Renders the top item of a lazy list: a column of tier tabs, a 24 dp gap, then a tier header. A
 * tab tap is turned into a SelectNewTier action for onAction, and the login flag picks which
 * header is shown.
 */
package com.fenleren.hotels.benefitsloyalty.extended.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.benefitsloyalty.ui.BenefitsTopTierHeaderLoggedIn
import com.fenleren.hotels.benefitsloyalty.ui.BenefitsTopTierHeaderNotLogged

internal class BenefitsTiersExtendedColumnItem(
  private val state: BenefitsExtendedState,
  private val onAction: (BenefitsExtendedAction) -> Unit
) : @Composable (LazyItemScope) -> Unit {

  @Composable
  override fun invoke(scope: LazyItemScope) {
    Column(
      Modifier.fillMaxSize().padding(top = 16.dp),
      Arrangement.Top, Alignment.Start
    ) {
      // The tab callback only reports the chosen tier inside SelectNewTier, so whoever owns the
      // state decides the new selected tier.
      TierBenefitTabs(state.listBenefits, state.selectedTier, {
        onAction(BenefitsExtendedAction.SelectNewTier(it))
      })

      Spacer(Modifier.size(24.dp))

      // Logged-in users see their own tier with the selected one; the other header gets only the
      // selected tier.
      when {
        state.isLogged ->
          BenefitsTopTierHeaderLoggedIn(state.selectedTier, state.userTier)

        else ->
          BenefitsTopTierHeaderNotLogged(state.selectedTier)
      }
    }
  }
}
