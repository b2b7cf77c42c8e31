/*
 * Request body holding a token and a data string, either possibly null.
 */
package com.fenleren.hotels.data.api.booking.process.request

data class OnlinePaymentConfirmRequest(
    val token: String?,
    val data: String?
)
