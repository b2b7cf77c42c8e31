/*
 * Lists seven currency codes as enum constants, with no attached data.
 */
package com.fenleren.hotels.common.domain

enum class TopCurrencies {
    RUB,
    EUR,
    GBP,
    USD,
    NOK,
    SEK,
    CAD
}
