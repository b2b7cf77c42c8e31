/*
 * Decides priority support for a possibly null customer account: it needs a known tier that is not
 * a club tier and a program type that is not B2B.
 */
package com.fenleren.hotels.profile.myaccount.view

import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.data.room.entity.CustomerAccount

private fun CustomerAccount?.isNotClubTier(): Boolean {
    // A null account or null tier gives false, as a club tier would.
    return this?.tier?.let { !with(TierType) { it.isClubTier() } } ?: false
}

private fun CustomerAccount?.isNotB2B(): Boolean {
    return this?.programType != ProgramType.B2B
}

internal fun CustomerAccount?.hasPrioritySupport(): Boolean {
    return isNotClubTier() && isNotB2B()
}
