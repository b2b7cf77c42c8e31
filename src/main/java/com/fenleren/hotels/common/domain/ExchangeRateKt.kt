/*
 * Lookups over exchange-rate lists; a missing currency yields a rate of 1.0 rather than null.
 */
package com.fenleren.hotels.common.domain

/**
 * Returns the first entry with an exact, case-sensitive code match, or null.
 */
fun List<ExchangeRate>.getCurrency(currencyCode : String) = this.find { it.currencyCode == currencyCode }

fun List<ExchangeRate>.getEur(): Double = getExchangeRateAmount("EUR")

fun List<ExchangeRate>.getUsd() : Double = getExchangeRateAmount("USD")

fun List<ExchangeRate>.getExchangeRateAmount(currency: String): Double = this.getCurrency(currency)?.exchangeRate ?: 1.0
