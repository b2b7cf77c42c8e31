/*
 * Immutable snapshot of a member's loyalty standing for the account screen: the tier, its date
 * strings, point, stay and night counts, crowd, program type and a derived tier status.
 */
package com.fenleren.hotels.profile.myaccount.view.model

import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.common.domain.enums.Crowd
import com.fenleren.hotels.nextTier.domain.TierInfo

data class MembershipUIModel(
    val tier: TierType,
    val tierExpire: String,
    val tierStart: String,
    val tierInfo: TierInfo?,
    val points: Int,
    val stays: Int,
    val nights: Int,
    val crowd: Crowd?,
    val programType: ProgramType,
    val tierStatus: TierStatus?
)
