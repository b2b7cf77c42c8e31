/*
 * Holds a gateway endpoint: a required url and RestMethod, an optional token and name, and a data
 * list that defaults to null.
 */
package com.fenleren.hotels.data.api.booking.dto

import com.fenleren.hotels.onlinePayments.domain.RestMethod

data class OnlinePaymentGatewayDTO (
    val token: String?,
    val url: String,
    val name: String?,
    val method: RestMethod,
    val data: List<MapDTO>? = null,
)
