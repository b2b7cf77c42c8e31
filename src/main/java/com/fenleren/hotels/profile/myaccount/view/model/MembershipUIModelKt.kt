/*
 * Maps a stored CustomerAccount into a MembershipUIModel, replacing missing values with defaults
 * so the model's tier, program type and counts are never null.
 */
package com.fenleren.hotels.profile.myaccount.view.model

import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.common.domain.enums.Crowd
import com.fenleren.hotels.data.room.entity.CustomerAccount
import com.fenleren.hotels.nextTier.domain.NextTier

fun CustomerAccount.toUiModel(crowd: Crowd?): MembershipUIModel =
    MembershipUIModel(
        tier = tier ?: TierType.Club,
        tierExpire = tierExpirationDate,
        tierStart = tierStartDate,
        tierInfo = tierInfo,
        points = points ?: 0,
        stays = tierInfo?.stays?.spent ?: stays ?: 0,
        nights = tierInfo?.nights?.spent ?: nights ?: 0,
        crowd = crowd,
        programType = programType ?: ProgramType.B2C,
        tierStatus = TierStatus.get(tier ?: TierType.Club, tierInfo)
    )

/**
 * Returns the receiver only when both nights and stays are present, otherwise null.
 */
private fun NextTier.notNull() = if (this.nights == null || this.stays == null) {
    null
} else {
    this
}
