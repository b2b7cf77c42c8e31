/*
 * Reads opToken and preBookingId from a URL's query string. isValidDecode needs a non-blank
 * preBookingId and a URL containing booking/checkout, and it does not check the token.
 */
package com.fenleren.hotels.onlinePayments

data class OnlineCPDPaymentDecode(val url: String?) {
    private val map =
        (url ?: "").substringAfter("?").split("&").map { param -> param.split("=") }
            .filter { it.size == 2 }
            .associate { it[0] to it[1] }

    val token: String = map["opToken"] ?: ""
    val prebookingId: String = map["preBookingId"] ?: ""
    /**
     * A null url gives false here, so such a decode is never valid.
     */
    private val urlCheckout = url?.contains("booking/checkout") ?: false
    fun isValidDecode(): Boolean {
        return !prebookingId.isBlank() && urlCheckout
    }
}
