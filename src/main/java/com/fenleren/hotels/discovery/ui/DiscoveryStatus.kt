/*
 * Lists the discovery outcomes as a sealed hierarchy. Only Promotion carries a voucher code and
 * promotion id; every other case leaves both null.
 */
package com.fenleren.hotels.discovery.ui

sealed class DiscoveryStatus(val vocherCode: String? = null, val promotionId: String? = null) {
    data object Expired : DiscoveryStatus()
    data object InternalError : DiscoveryStatus()
    data object NotLogged : DiscoveryStatus()
    data object NotMine : DiscoveryStatus()
    data object NotValid : DiscoveryStatus()
    class Promotion(voucherCode: String, promotionId: String) :
        DiscoveryStatus(vocherCode = voucherCode, promotionId = promotionId)
    data object WithoutDetail : DiscoveryStatus()
}
