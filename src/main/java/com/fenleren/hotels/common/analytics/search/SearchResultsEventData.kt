/*
 * Flattens a list of result rows into analytics properties, each computed once at construction.
 * Most fields join one entry per result, in list order, with " | ".
 */
package com.fenleren.hotels.common.analytics.search

import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.resultspage.list.presenter.viewmodel.ResultViewModel

class SearchResultsEventData(
    resultsList: List<ResultViewModel>,
    exchangeRates: List<ExchangeRate>
) : EventData {
    val search_hotel_code: String =
        resultsList.joinToString(separator = " | ") { it.hotel.code }
    val is_no_search_results: Boolean = resultsList.isEmpty()
    val search_results_count: Int = resultsList.size
    /**
     * A result without a distance contributes the literal NULL, keeping its slot.
     */
    val search_hotel_distance: String =
        resultsList.joinToString(separator = " | ") { it.downtownDistance?.toString() ?: "NULL" }
    /**
     * If no hotel has a theatre, the chain yields null and toString gives the text "null".
     */
    val search_theater: String =
        resultsList.firstOrNull { it.hotel.theatre != null }?.hotel?.theatre.toString()
    /**
     * Joined by commas with no spaces, each code tagged by promotion flag, e.g. A1-y,B2-n.
     */
    val search_availability_list_hotels: String =
        resultsList.joinToString(separator = ",") { "${it.hotel.code}${if (it.promotionAvailable) "-y" else "-n"}" }
    /**
     * mapNotNull drops results without a price, so entries can be fewer than hotel codes.
     */
    val search_hotel_rate_displayed_per_night_rate_eur: String =
        resultsList
            .mapNotNull {
                val averagePriceAmount = it.minimumPrice?.minimumCashRate?.averagePrice
                    ?.convertPriceNullable(getEurExchangeRate(exchangeRates))
                    ?.amount
                averagePriceAmount
            }
            .joinToString(separator = " | ") { String.format("%.2f", it) }
    /**
     * Takes the stored amount unconverted; "%.2f" follows the default locale, so 80.5 becomes
     * 80.50 or 80,50.
     */
    val search_hotel_rate_displayed_per_night_rate_usd: String =
        resultsList
            .mapNotNull { it.minimumPrice?.minimumCashRate?.averagePrice?.amount }
            .joinToString(separator = " | ") { String.format("%.2f", it) }
    /**
     * A missing rate code becomes an empty entry, keeping one slot per result.
     */
    val search_rate_codes_displayed: String =
        resultsList.joinToString(separator = " | ") { it.minimumPrice?.minimumCashRate?.code ?: "" }

    /**
     * Returns the first rate with code EUR, or null when none matches.
     */
    private fun getEurExchangeRate(exchangeRates: List<ExchangeRate>): ExchangeRate? =
        exchangeRates.firstOrNull { it.currencyCode == "EUR" }
}
