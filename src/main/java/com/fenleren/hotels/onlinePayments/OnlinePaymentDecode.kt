/*
 * Parses opToken and preBookingId from a URL query string. Any parameter that is not exactly one
 * key=value pair is skipped, and when a key repeats, the last value wins.
 */
package com.fenleren.hotels.onlinePayments

data class OnlinePaymentDecode(val url: String?) {
    private val map =
        (url ?: "").substringAfter("?").split("&").map { param -> param.split("=") }
            .filter { it.size == 2 }
            .associate { it[0] to it[1] }

    val token: String = map["opToken"] ?: ""
    val prebookingId: String = map["preBookingId"] ?: ""
    /**
     * CPD vendors need only preBookingId, while others need both values. For example,
     * "?preBookingId=7" alone passes only when isCPDVendorType is true.
     */
    fun isValidDecode(isCPDVendorType: Boolean = false): Boolean {
        return if (isCPDVendorType) {
            prebookingId.isNotBlank()
        } else {
            token.isNotBlank() && prebookingId.isNotBlank()
        }
    }
}
