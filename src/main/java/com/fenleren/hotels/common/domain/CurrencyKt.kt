@file:JvmName("CurrencyKt")

package com.fenleren.hotels.common.domain

import java.util.Locale

// Sorts alphabetically by name, then moves the top currencies to the front in their declared order.
fun List<Currency>.sort() = sortedBy { it.name.lowercase(Locale.getDefault()) }.let { currencies ->
    val codes = currencies.map { it.code }
    // Folding in reverse puts the first declared top currency in front; the stable sort keeps
    // every other order.
    TopCurrencies.entries.reversed().fold(currencies) { acc, topCurrency ->
        if (codes.contains(topCurrency.name)) {
            acc.sortedByDescending { it.code == topCurrency.name }
        } else {
            acc
        }
    }
}
