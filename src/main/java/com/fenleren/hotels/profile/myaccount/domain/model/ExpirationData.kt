/*
 * Gathers the tier, voucher and points expiration states of an account and reports which of them
 * apply. The secondary constructor builds every field from a CustomerAccount. The three checks
 * feed getHasMultipleExpiration, which counts how many of them are true.
 */
package com.fenleren.hotels.profile.myaccount.domain.model

import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.data.room.entity.CustomerAccount
import com.fenleren.hotels.voucher.view.VoucherModel

data class ExpirationData(
    val tierExpiration: TierExpiration? = null,
    val voucherExpiration: VoucherModel? = null,
    val pointsExpiration: PointsExpiration? = null,
    val tier: TierType? = null
) {

    /**
     * A null account leaves the tier and points expirations null but still sets tier to Club, so
     * isExpiredTier returns false.
     */
    constructor(account: CustomerAccount?, expiringVoucher: VoucherModel?): this(
        account?.let { TierExpiration(it) },
        expiringVoucher,
        account?.pointsExpiration,
        account?.tier ?: TierType.Club
    )

    fun isExpiredTier(): Boolean =
        tierExpiration?.isExpired == true && tier != null && tier != TierType.Club

    fun isPointsExpirationValid(): Boolean =
        pointsExpiration != null && pointsExpiration.isExpiring() && pointsExpiration.days > 0

    fun isVoucherExpiring(): Boolean =
        voucherExpiration != null

    /**
     * True only when at least two checks hold, for example an expired non-Club tier together with
     * a voucher.
     */
    fun getHasMultipleExpiration(): Boolean =
        listOf(
            isExpiredTier(),
            isPointsExpirationValid(),
            isVoucherExpiring()
        ).count { it } > 1
}
