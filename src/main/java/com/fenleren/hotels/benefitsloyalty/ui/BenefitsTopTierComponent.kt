/*
 * Shows a "top tier benefits" card: a heading, tier tabs, a coloured header for the chosen tier
 * and a white panel listing that tier's featured benefits. The selected tier is local Compose
 * state in TopTierBenefitsComponent. Tab clicks change it, and the header and list below re-read
 * it. The logged-in state picks which header is drawn. A click on the list hands the selected tier
 * to the caller's openTierBenefits callback.
 */
package com.fenleren.hotels.benefitsloyalty.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.benefitsloyalty.domain.TierBenefitsExtended
import com.fenleren.hotels.benefitsloyalty.extended.ui.BenefitsListComponent
import com.fenleren.hotels.benefitsloyalty.extended.ui.TierBenefitTabs
import com.fenleren.hotels.common.composables.color
import com.fenleren.hotels.common.composables.requirementLabel
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.white
import com.fenleren.hotels.labels.presentation.Label

/**
 * Precondition: listFeaturedBenefits must hold an entry whose type equals initialTier, and one for
 * every tier the tabs can select, or the lookups below throw. currentTier defaults to initialTier,
 * so the starting tab is also the user's tier unless the caller passes one.
 */
@Composable
internal fun TopTierBenefitsComponent(
    initialTier: TierType,
    listFeaturedBenefits: List<TierBenefitsExtended>,
    openTierBenefits: (TierType) -> Unit,
    currentTier: TierType = initialTier,
    isLogged: Boolean = false,
) {

    // remember has no key, so a later change to initialTier on recomposition does not reset the
    // tab the user picked.
    var selectedTier: TierType by remember { mutableStateOf(initialTier) }

    Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp)) {

        Label(
            label = R.string.appRewardsTopTierBenefits,
            style = RadissonHotelTheme.typography.h6.bold
        )
        Spacer(Modifier.size(12.dp))

        // The tabs only report a new tier through onSelectedChange; writing it into selectedTier
        // recomposes the header and list for that tier.
        TierBenefitTabs(
            tiersList = listFeaturedBenefits,
            selectedTier = selectedTier,
            onSelectedChange = { selectedTier = it }
        )

        Spacer(Modifier.size(24.dp))

        Column(Modifier.fillMaxWidth()) {

            // Logged-in users get the lock-state header; guests get a header that shows only the
            // tier's requirement label.
            if (isLogged) {
                BenefitsTopTierHeaderLoggedIn(
                    selectedTier = selectedTier,
                    currentTier = currentTier,
                )
            } else {
                BenefitsTopTierHeaderNotLogged(selectedTier = selectedTier)
            }

            // Only the bottom corners are rounded so this panel joins the header above, whose top
            // corners are rounded.
            Box(
                Modifier
                    .fillMaxWidth()
                    .background(
                        color = RadissonHotelTheme.colors.white,
                        shape = RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp)
                    )
                    .padding(24.dp)
            ) {
                // first throws NoSuchElementException when no entry has the selected type. Of that
                // entry's benefits, only those marked featured are listed, while the total passed
                // on comes from the same entry.
                val selectedBenefits = listFeaturedBenefits.first { it.type == selectedTier }
                val featuredBenefits = selectedBenefits.benefitList.filter { it.featured }
                val total = listFeaturedBenefits.first { it.type == selectedTier }.totalBenefits

                // The whole list is clickable, and the lambda reads selectedTier at click time, so
                // the caller receives whichever tab is active then.
                BenefitsListComponent(
                    Modifier.clickable { openTierBenefits(selectedTier) },
                    benefitsList = featuredBenefits,
                    totalBenefits = total,
                    selectedTier = selectedTier,
                    currentTier = currentTier,
                    isUserLogged = isLogged,
                )
            }
        }
    }
}

@Composable
fun BenefitsTopTierHeaderNotLogged(selectedTier: TierType) {
    val requirementLabel = selectedTier.requirementLabel()

    // When the tier has no requirement label, nothing is drawn, and the white panel then stands
    // alone under the tabs.
    requirementLabel?.let {
        Box(
            Modifier
                .fillMaxWidth()
                .background(
                    color = selectedTier.color(),
                    shape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp)
                )
                .padding(12.dp),
            contentAlignment = Alignment.Center
        ) {
            Label(
                it,
                textAlign = TextAlign.Center,
                style = RadissonHotelTheme.typography.subtitle1.bold.white
            )
        }
    }
}

@Composable
fun BenefitsTopTierHeaderLoggedIn(
    selectedTier: TierType,
    currentTier: TierType,
) {
    // The same check drives both the row's opacity and the padlock icon, so the two always agree.
    val unlocked = selectedTier.isUnlockedBy(currentTier)
    val alpha = if (unlocked) 1.0f else 0.8f
    val padlockIcon = if (unlocked) R.drawable.ic_padlock_unlocked
    else R.drawable.ic_padlock_locked

    // alpha is applied before background, so the 0.8 fade for a locked tier dims the coloured
    // background as well as the text and icon.
    Row(
        Modifier
            .fillMaxWidth()
            .height(58.dp)
            .alpha(alpha)
            .background(
                color = selectedTier.color(),
                shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
            )
            .padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val requirementLabel = selectedTier.requirementLabel()
        // weight(1f) lets the label fill the free width and pushes the padlock to the end. Without
        // a label, only the icon is shown.
        requirementLabel?.let {
            Label(
                it,
                Modifier.weight(1f),
                style = RadissonHotelTheme.typography.body2.white
            )
        }
        Icon(
            painter = painterResource(padlockIcon),
            contentDescription = null,
            tint = RadissonHotelTheme.colors.white
        )
    }
}
