/*
 * Holds the customer details a passbook request needs. The secondary constructor fills it from a
 * stored CustomerAccount.
 */
package com.fenleren.hotels.data.api.content.request

import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.data.room.entity.CustomerAccount

data class RewardsPassbookRequest(
    val tier: String,
    val rewardsNumber: String,
    val points: Int,
    val firstName: String,
    val lastName: String,
    val frequentGuestNumber: String
) {
    /**
     * A null tier becomes Club and null points become 0. Null rewards or frequent-guest numbers
     * become empty strings, while first and last names pass through unchanged.
     */
    constructor(customerAccount: CustomerAccount) : this(
        (customerAccount.tier ?:TierType.Club).name,
        customerAccount.rewardsNumber.orEmpty(),
        customerAccount.points ?: 0,
        customerAccount.firstName,
        customerAccount.lastName,
        customerAccount.frequentGuestNumber.orEmpty()
    )
}
