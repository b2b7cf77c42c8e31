package com.fenleren.hotels.bookings_new.myBookings.benefits.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

/**
 * The benefits list: the crowd/points card when the stay earned either, one card per benefit,
 * then the closing footer card once it has loaded.
 */
internal fun LazyListScope.myBookingsBenefitsContent(
    state: MyBookingsBenefitsState,
    onUiAction: (MyBookingBenefitsAction) -> Unit,
) {
    val applied = state.crowdAndPoints()
    if (applied != TypeDiscountApplied.NO_DISCOUNT) {
        item { BenefitCrowdComponent(state.crowd, state.pointsEarned, applied) }
        item(content = ComposableSingletonsMyBookingsBenefitsComponentsKt.spacerAfterCrowdCard)
    }
    items(state.benefitItems) { BenefitComponent(it) }
    state.benefitsFooter?.let { footer ->
        item(content = ComposableSingletonsMyBookingsBenefitsComponentsKt.spacerBeforeFooter)
        item {
            ClosingBenefitsCard(
                footer = footer,
                onClickDiscover = { onUiAction(MyBookingBenefitsAction.OpenDiscover) },
            )
        }
    }
}
