/*
 * Builds the scrolling rewards preference column: an optional description, then crowd and
 * favourite hotel sections for eligible tiers, then earning preferences. Every edit goes back
 * through the shared currentData MutableState. Each child replaces that state with a modified
 * copy, and the recomposition shows the new values. Opening the favourite hotel sheet is delegated
 * to openSheet. Airline form errors and the focus callback pass straight through to the earning
 * section.
 */
package com.fenleren.hotels.profile.rewards_preference.view

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.color_white
import com.fenleren.hotels.compose.theme.gunmetal
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.profile.rewards_preference.domain.CrowdData
import com.fenleren.hotels.profile.rewards_preference.domain.RewardsPreferences
import com.fenleren.hotels.profile.rewards_preference.viewmodel.FavoriteHotelViewModel

@Composable
internal fun RewardsPreferenceColumnContent(
    scrollState: ScrollState,
    preferenceState: RewardsPreferenceState,
    openSheet: () -> Unit,
    onFocus: (AirlineFocusAction) -> Unit,
    currentData: MutableState<RewardsPreferences>,
    favoriteHotelViewModel: FavoriteHotelViewModel
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The description and its spacer render only when the label resolves to non-empty text, so
        // a missing label leaves no gap.
        val header = label(R.string.ppRRPreferencesDescription)
        if (header.isNotEmpty()) {
            Text(
                text = header,
                modifier = Modifier.padding(horizontal = 16.dp),
                style = RadissonHotelTheme.typography.subtitle1.gunmetal
            )
            Spacer(Modifier.size(16.dp))
        }

        // Crowd and favourite hotel preferences are only offered to VIP and premium tiers
        preferenceState.tier?.let { tier ->
            if (with(TierType) { tier.isVipTier() } || with(TierType) { tier.isPremiumTier() }) {
                // If the tier is null, neither section renders. Crowd preferences also need a
                // current crowd value and are skipped for the B2B program type, while the
                // favourite hotel section still shows.
                currentData.value.crowd?.let { crowd ->
                    if (preferenceState.programType != ProgramType.B2B) {
                        // The remembered callback keeps one lambda instance across recompositions,
                        // and it copies the preferences with only the crowd replaced.
                        CrowdPreferencesComponent(
                            Modifier
                                .background(color_white)
                                .padding(horizontal = 16.dp, vertical = 36.dp),
                            crowd,
                            preferenceState.crowds,
                            remember {
                                { selected: CrowdData ->
                                    currentData.value = currentData.value.copy(crowd = selected)
                                }
                            }
                        )
                        Spacer(Modifier.size(24.dp))
                    }
                }
                // The program type passed here comes from currentData, not from preferenceState.
                FavoriteHotelComponent(
                    Modifier
                        .background(color_white)
                        .padding(horizontal = 16.dp, vertical = 36.dp),
                    currentData.value.favoriteHotel,
                    currentData.value.programType,
                    openSheet,
                    {
                        // The favourite hotel view model is reset and the local favourite is
                        // cleared in the same call.
                        favoriteHotelViewModel.reset()
                        currentData.value = currentData.value.copy(favoriteHotel = null)
                    }
                )
            }
        }
        // This spacer sits outside the tier check, so it precedes the earning section even when no
        // tier section rendered.
        Spacer(Modifier.size(24.dp))
        // The earning callback replaces currentData wholesale, so the value it is given must
        // already carry the crowd and favourite hotel fields forward.
        EarningPreferencesComponent(
            Modifier
                .background(color_white)
                .padding(horizontal = 16.dp, vertical = 36.dp),
            currentData.value,
            preferenceState.airlineFormErrors,
            onFocus,
            preferenceState.airlines,
            remember {
                { updated: RewardsPreferences ->
                    currentData.value = updated
                }
            }
        )
    }
}
