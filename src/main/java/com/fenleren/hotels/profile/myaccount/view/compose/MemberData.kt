/*
 * Holds a member's first name, rewards number, member type and tier, either given directly or
 * taken from a LoyaltyCustomer.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.common.domain.MemberType
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.common.extensions.initCap

data class MemberData(val firstName: String, val rewardsNumber: String, val memberType: MemberType, val tier: TierType) {
    /**
     * Capitalizes the first name with initCap and converts the tier through TierType.get.
     */
    constructor(account: LoyaltyCustomer) : this(account.firstName.initCap(), account.rewardsNumber, account.memberType, TierType.get(account.tier))
}
