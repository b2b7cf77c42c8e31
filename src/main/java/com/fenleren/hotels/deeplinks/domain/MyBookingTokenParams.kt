/*
 * Reads an optional booking token from a multi-valued parameter map.
 */
package com.fenleren.hotels.deeplinks.domain

class MyBookingTokenParams(params: Map<String, List<String>>) {
    val token: String? = params.getParameterOrNull(parameter = "token")
}
