/*
 * Offer priority levels, declared from highest to lowest.
 */
package com.fenleren.hotels.data.api.zimba.request

enum class OfferPriority {
    HIGH,
    MEDIUM,
    LOW
}
