/*
 * Holds an online payment gateway and its expiration date-time string, either of which may be
 * null.
 */
package com.fenleren.hotels.data.api.booking.process.response

import com.fenleren.hotels.data.api.booking.dto.OnlinePaymentGatewayDTO

data class GetOnlinePaymentGatewayResponse(
    val expirationDateTime: String?,
    val gateway: OnlinePaymentGatewayDTO?,
)
