/*
 * A sealed base that exposes a wrapped Destination's type, name, code and location through getters
 * that delegate on each access.
 */
package com.fenleren.hotels.common.domain

sealed class DestinationSearch(val destination: Destination) {
    val type: DestinationType
        get() = destination.type
    val name: String
        get() = destination.name
    val code: String
        get() = destination.code
    val location: Location?
        get() = destination.location
}
