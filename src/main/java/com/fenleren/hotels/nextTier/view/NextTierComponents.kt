/*
 * Shows a banner with the stays or nights still needed to reach the next tier, either as a
 * full-width row or as a compact centered "lite" pill with a pointer arrow. The entry composable
 * picks a cached or uncached flow from the view model, collects it and hands each non-null model
 * to one of the two renderers. Both renderers draw only when SHOW_TIER_INFO_LITE is on, a next
 * tier exists and the current tier is not Vip. They then take their text from buildNextTierMessage
 * and draw nothing when it returns null. The next tier's color paints the background or tint.
 */
package com.fenleren.hotels.nextTier.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.koinViewModel

import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.color
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.Styles
import com.fenleren.hotels.compose.theme.white
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.labels.presentation.getAnnotatedString
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.nextTier.domain.TierInfoForNext

/**
 * The view model defaults to Koin's koinViewModel(); withCache selects tierInfo or
 * tierInfoWithoutCache, and lite selects the renderer.
 */
@Composable
fun NextTierComponent(
    model: NextTierViewModel = koinViewModel(),
    lite: Boolean = false,
    withCache: Boolean = true,
) {
    val tierInfo = if (withCache) model.tierInfo else model.tierInfoWithoutCache

    // Collection starts from null, so nothing is drawn until the flow emits, and each emission
    // recomposes with the new model.
    tierInfo.collectAsState(null).value?.let {
        if (lite) {
            NextTierLiteComponent(tierInfo = it)
        } else {
            // The named tierInfo argument resolves to the overload taking a NextTierUIModel, not
            // to this function.
            NextTierComponent(tierInfo = it)
        }
    }
}

@Composable
fun NextTierComponent(tierInfo: NextTierUIModel) {
    // The full row is gated by the same SHOW_TIER_INFO_LITE flag as the lite form; the null check
    // on nextTier lets it be used as non-null for the background color below.
    if (FeatureFlags.SHOW_TIER_INFO_LITE && tierInfo.nextTier != null &&
        tierInfo.currentTier != TierType.Vip
    ) {
        // When neither stays nor nights is known the message is null and the whole row is skipped.
        buildNextTierMessage(tierInfo)?.let {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(tierInfo.nextTier.color())
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Equal 16dp gaps surround the 24dp arrow; its null contentDescription leaves it
                // out of accessibility announcements.
                Spacer(modifier = Modifier.size(16.dp))

                Image(
                    painter = painterResource(id = R.drawable.rhg_ic_upgrade_arrow_nlp),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                )

                Spacer(modifier = Modifier.size(16.dp))

                Text(text = it, style = RadissonHotelTheme.typography.body3.white)
            }
        }
    }
}

@Composable
fun NextTierLiteComponent(tierInfo: NextTierUIModel) {
    if (FeatureFlags.SHOW_TIER_INFO_LITE) {
        // Binding nextTier here gives a non-null value for both the pill background and the arrow
        // tint.
        tierInfo.nextTier?.let { nextTier ->
            if (tierInfo.currentTier != TierType.Vip) {
                buildNextTierMessage(tierInfo)?.let {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = it,
                            modifier = Modifier
                                .background(
                                    color = nextTier.color(),
                                    shape = RoundedCornerShape(4.dp),
                                )
                                .fillMaxWidth()
                                .padding(4.dp),
                            textAlign = TextAlign.Center,
                            style = RadissonHotelTheme.typography.body3.white,
                        )

                        // The drop-down arrow sits under the pill in the same tier color, 12dp
                        // wide.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_arrow_drop_down),
                            contentDescription = null,
                            modifier = Modifier.width(12.dp),
                            tint = nextTier.color(),
                        )
                    }
                }
            }
        }
    }
}

// Bold "stays or nights" requirement followed by the level label; null when neither is known.
@Composable
private fun buildNextTierMessage(model: NextTierUIModel): AnnotatedString? {
    // needToUp is passed both as the format argument and as the quantity, and its digits go with a
    // body1-size span to getAnnotatedString; needToUp = 3 yields the stays label for 3 with "3" as
    // the styled text.
    val stays = model.stays?.let {
        getAnnotatedString(
            label(
                R.string.boUpgradeTierMessageStay1,
                it.needToUp,
                quantity = it.needToUp,
            ),
            it.needToUp.toString(),
            SpanStyle(fontSize = RadissonHotelTheme.typography.body1.fontSize),
        )
    }

    val night = model.nights?.let {
        getAnnotatedString(
            label(
                R.string.boUpgradeTierMessageNight1,
                it.needToUp,
                quantity = it.needToUp,
            ),
            it.needToUp.toString(),
            SpanStyle(fontSize = RadissonHotelTheme.typography.body1.fontSize),
        )
    }

    // Both labels are resolved on every call, even when the "or" label ends up unused.
    val labelOr = label(R.string.boUpgradeTierMessageOr)
    val labelLevel = label(R.string.boUpgradeTierMessageLevel)

    // Both parts known gives "stays or nights"; only stays gives stays; otherwise nights, which is
    // null when neither is known.
    val requirement = when {
        stays != null && night != null -> {
            buildAnnotatedString {
                append(stays)
                append(" $labelOr ")
                append(night)
            }
        }
        stays != null -> {
            stays
        }
        else -> {
            night
        }
    }

    // Only the requirement is bold; the level label follows outside the bold span after one space,
    // so stays alone yields bold stays text then " " plus the level label.
    return requirement?.let {
        buildAnnotatedString {
            withStyle(style = Styles.bold) {
                append(requirement)
            }

            append(" $labelLevel")
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewNextTierLite() {
    // Neither stays nor nights is set, so buildNextTierMessage returns null and this preview
    // renders empty.
    RadissonHotelTheme {
        NextTierLiteComponent(
            tierInfo = NextTierUIModel(
                nextTier = TierType.Gold,
                currentTier = TierType.Silver,
                stays = null,
                nights = null,
            ),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewNextTierLiteVip() {
    // Vip as the next tier passes the check, which looks only at the current tier, but with no
    // stays or nights nothing is drawn.
    RadissonHotelTheme {
        NextTierLiteComponent(
            tierInfo = NextTierUIModel(
                nextTier = TierType.Vip,
                currentTier = TierType.Gold,
                stays = null,
                nights = null,
            ),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewNextTier() {
    RadissonHotelTheme {
        // Stays with needToUp = 100 make the message non-null, so the row appears when the flag is
        // on.
        NextTierComponent(
            tierInfo = NextTierUIModel(
                nextTier = TierType.Gold,
                currentTier = TierType.Silver,
                stays = TierInfoForNext(
                    spent = 1,
                    needToUp = 100,
                    needToPermanence = 99,
                    closeToUp = false,
                ),
                nights = null,
            ),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewNextTierVip() {
    RadissonHotelTheme {
        // As in the lite Vip preview, the missing stays and nights leave this preview empty.
        NextTierComponent(
            tierInfo = NextTierUIModel(
                nextTier = TierType.Vip,
                currentTier = TierType.Gold,
                stays = null,
                nights = null,
            ),
        )
    }
}
