/*
 * Shows a horizontal row of expiration reminder cards for a voucher, points and tier, built from
 * ExpirationData; each card appears only when its check on the data passes. The cards share one
 * remembered minimum-height holder, so each card grows to the tallest height measured so far. Each
 * card is 85% of the row width when getHasMultipleExpiration is true, otherwise full width. Each
 * specific card builds its title, subtitle and uppercase button text from labels, then hands
 * layout to MyAccountExpirationCard, whose click sends a MyAccountNavigation target through the
 * open callback.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jakewharton.threetenabp.AndroidThreeTen
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.common.extensions.toDp
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.white
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.profile.myaccount.domain.model.ExpirationData
import com.fenleren.hotels.profile.myaccount.domain.model.PointsExpiration
import com.fenleren.hotels.profile.myaccount.domain.model.TierExpiration
import com.fenleren.hotels.profile.myaccount.view.MyAccountNavigation
import com.fenleren.hotels.voucher.view.VoucherModel
import org.threeten.bp.LocalDate

@Composable
fun MyAccountExpirationComponent(
    state: ExpirationData,
    open: (MyAccountNavigation) -> Unit,
    componentHeight: (Dp) -> Unit
) {
    // Used to convert each card's measured pixel height to Dp in the minimum-height modifier.
    val density = LocalDensity.current
    // remember keeps the same holder across recompositions, so the tallest height recorded so far
    // is not lost on each recomposition.
    val minimumHeight = remember { MinimumHeightState() }
    // One modifier is shared by every card, so all cards write their heights to, and read their
    // minimum from, the same holder.
    val cardHeightModifier = Modifier.minimumHeightModifier(minimumHeight, density)

    // The onSizeChanged call reports the row's measured height to the caller each time the row's
    // size changes.
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        modifier = Modifier
            .fillMaxWidth()
            .onSizeChanged { componentHeight(it.height.toDp().dp) }
    ) {
        // Cards are added in a fixed order (voucher, points, tier), and each is optional, so the
        // row can hold zero to three items.
        if (state.isVoucherExpiring()) {
            item {
                // If voucherExpiration is null, the card composes nothing, yet its item slot is
                // still added.
                MyAccountExpirationVoucherDateCard(
                    voucher = state.voucherExpiration,
                    open = open,
                    modifier = cardHeightModifier.fillParentMaxWidth(state.cardWidth())
                )
            }
        }

        if (state.isPointsExpirationValid()) {
            item {
                MyAccountExpirationDateCard(
                    state.pointsExpiration,
                    open = open,
                    modifier = cardHeightModifier.fillParentMaxWidth(state.cardWidth())
                )
            }
        }

        if (state.isExpiredTier()) {
            item {
                MyAccountExpirationTierCard(
                    tierExpiration = state.tierExpiration,
                    open = open,
                    modifier = cardHeightModifier.fillParentMaxWidth(state.cardWidth())
                )
            }
        }
    }
}

@Composable
fun MyAccountExpirationCard(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    tierType: TierType? = null,
    buttonText: String,
    onButtonClick: () -> Unit
) {
    // The whole card is clickable, not only the button row, and the padding is applied inside the
    // click area.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color = RadissonHotelTheme.colors.white)
            .clickable { onButtonClick() }
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ExpirationCardHeader(title, subtitle)
        // Only the tier card passes a tierType; the points and voucher cards leave it null and get
        // no tier row.
        tierType?.let { TierComponent(tierType) }
        // Keeps at least an 8dp gap above the button when the weighted spacer gets no extra space.
        Spacer(modifier = Modifier.size(8.dp))
        // Takes any height beyond the content, such as height from the shared minimum, so the
        // button sits at the bottom of a taller card.
        Spacer(modifier = Modifier.weight(1f))
        ExpirationCardBookButton(buttonText)
    }
}

@Composable
private fun ExpirationCardBookButton(buttonText: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = buttonText,
            style = RadissonHotelTheme.typography.subtitle3.bold
        )
        Spacer(modifier = Modifier.width(8.dp))
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right_with_line),
            contentDescription = "Icon",
            Modifier.size(12.dp),
            tint = RadissonHotelTheme.colors.black,
        )
    }
}

@Composable
private fun ExpirationCardHeader(title: String, subtitle: String) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
        Text(
            text = title,
            style = RadissonHotelTheme.typography.subtitle2.bold
        )
        Text(
            text = subtitle,
            style = RadissonHotelTheme.typography.subtitle3
        )
    }
}

@Composable
private fun TierComponent(tier: TierType) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = label(R.string.paNextTier),
            style = RadissonHotelTheme.typography.subtitle3
        )
        Spacer(modifier = Modifier.width(8.dp))
        CostumerTierComponent(
            type = tier,
            style = RadissonHotelTheme.typography.overline.bold.white
        )
    }
}

@Composable
fun MyAccountExpirationTierCard(
    tierExpiration: TierExpiration?,
    open: (MyAccountNavigation) -> Unit,
    modifier: Modifier = Modifier
) {
    // A null tierExpiration composes nothing; expirationDate is passed to the label as it is, with
    // no date formatting.
    tierExpiration?.let {
        val title = label(R.string.paTierIsGoingToExpire)
        val subtitle = label(R.string.paBookBefore, it.expirationDate)
        // The tier row shows downgradeTier, not the tier stored next to it in TierExpiration.
        val tier = tierExpiration.downgradeTier
        val buttonText = label(R.string.paBookNowBtnText).uppercase()

        MyAccountExpirationCard(
            title,
            subtitle,
            modifier,
            tier,
            buttonText
        ) { open(MyAccountNavigation.SearchBar) }
    }
}

@Composable
private fun MyAccountExpirationDateCard(
    pointExpiration: PointsExpiration?,
    open: (MyAccountNavigation) -> Unit,
    modifier: Modifier = Modifier,
) {
    pointExpiration?.let {
        val title = selectTitlePointsExpiration(pointExpiration.days)
        // The date is formatted as day/month/year, so 5 March of a given year is shown as 05/03
        // followed by the four-digit year.
        val subtitle = label(R.string.paManageDate, pointExpiration.date.formatPattern("dd/MM/yyyy"))
        val buttonText = label(R.string.appRewardsBookWithPoints).uppercase()

        MyAccountExpirationCard(
            title,
            subtitle,
            modifier,
            buttonText = buttonText
        ) { open(MyAccountNavigation.SearchBar) }
    }
}

@Composable
private fun MyAccountExpirationVoucherDateCard(
    voucher: VoucherModel?,
    open: (MyAccountNavigation) -> Unit,
    modifier: Modifier = Modifier,
) {
    voucher?.let {
        val title = label(R.string.paPromocodeIsGoingToExpire)
        val subtitle = label(R.string.paPromocodeIsGoingToExpireDescription, voucher.expirationDate)
        val buttonText = label(R.string.appRewardsPromocodes).uppercase()

        MyAccountExpirationCard(
            title,
            subtitle,
            modifier,
            buttonText = buttonText
        ) { open(MyAccountNavigation.Vouchers) }
    }
}

@Composable
private fun selectTitlePointsExpiration(firstRemainingDays: Int): String {
    return when {
        // Days at or below 15, including zero and negatives, get the plural warning. For example,
        // 10 gives paWarning1 with quantity 10, exactly 30 gives the pre-warning, and 16 to 29 or
        // 31 and above fall through to the reminder.
        firstRemainingDays <= 15 -> label(R.string.paWarning1, quantity = firstRemainingDays)
        firstRemainingDays == 30 -> label(R.string.paPreWarning)
        else -> label(R.string.paReminder)
    }
}

// Keeps the tallest measured height so every card gets the same minimum height.
private fun Modifier.minimumHeightModifier(minimumHeight: MinimumHeightState, density: Density) =
    this.onSizeChanged { size ->
        val height = with(density) { size.height.toDp() }

        // A missing minimum counts as 0dp, so the first nonzero measurement is always stored.
        val minHeightValue = minimumHeight.minHeight.value ?: 0.dp
        // The stored height only grows. For example, if cards measure 120dp and then 150dp, 150dp
        // is kept, and a later 130dp does not lower it. While nothing is stored, defaultMinSize
        // gets Dp.Unspecified and the cards keep their natural heights.
        if (height > minHeightValue) {
            minimumHeight.minHeight.value = height
        }
    }.defaultMinSize(
        minHeight = minimumHeight.minHeight.value ?: Dp.Unspecified
    )

/**
 * The value is passed to fillParentMaxWidth as a fraction of the row's width.
 */
private fun ExpirationData.cardWidth() = if (getHasMultipleExpiration())
    0.85f else 1f

@Composable
fun MyAccountPersonalisedPremiumComponentPreview() {
    // Premium's previous tier is used as the downgrade tier, with Club as the fallback when
    // previous is null.
    val type = TierType.Premium
    MyAccountExpirationTierCard(
        tierExpiration = TierExpiration(true, "03/23", type, type.previous ?: TierType.Club),
        open = {}
    )
}

@Composable
fun MyAccountPersonalisedVipComponentPreview() {
    // This is the same setup as the Premium preview, but starting from the Vip tier.
    val type = TierType.Vip
    MyAccountExpirationTierCard(
        tierExpiration = TierExpiration(true, "03/23", type, type.previous ?: TierType.Club),
        open = {}
    )

}

@Composable
fun MyAccountPointsExpirationPreview() {
    // The ThreeTen time-zone data must be initialised before LocalDate.now() runs, so the preview
    // does this itself.
    AndroidThreeTen.init(LocalContext.current)
    val date = LocalDate.now()
    // A 10-day value takes the at-or-below-15 branch, so this preview shows the warning title.
    MyAccountExpirationDateCard(
        pointExpiration = PointsExpiration(10, date),
        open = {}
    )
}
