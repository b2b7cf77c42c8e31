/*
 * Carries optional earn and redeem URLs and copies both unchanged, nulls included, into the domain
 * RedeemUrlOptions.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.common.domain.RedeemUrlOptions

data class RedeemUrlOptionsResponse(
    val earnUrl: String?,
    val redeemUrl: String?
) {
    fun toDomain(): RedeemUrlOptions {
        return RedeemUrlOptions(
            earnUrl = earnUrl,
            redeemUrl = redeemUrl
        )
    }
}
