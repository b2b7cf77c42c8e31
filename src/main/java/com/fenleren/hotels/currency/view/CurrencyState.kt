/*
 * Immutable state for the currency picker, holding the selected code, the popular and full lists,
 * the search text and the filtered matches.
 */
package com.fenleren.hotels.currency.view

import com.fenleren.hotels.common.domain.Currency
import com.fenleren.hotels.common.extensions.shouldApplySearchCriteria

data class CurrencyState(
    val currencyCodeSelected: String,
    val popularCurrencyList: List<Currency> = emptyList(),
    val allCurrencyList: List<Currency> = emptyList(),
    val filteredCurrencyList: List<Currency> = emptyList(),
    val searchText: String = "",
) {
    /**
     * Popular currencies come first, followed by the full list.
     */
    val currencyList get() = popularCurrencyList + allCurrencyList
    val isNotSearching get() = searchText.isEmpty()
    /**
     * An empty filtered list means no match only once the search text satisfies
     * shouldApplySearchCriteria.
     */
    val noCurrencyMatches get() = filteredCurrencyList.isEmpty() && searchText.shouldApplySearchCriteria()

    fun isSelected(currency: Currency) = currency.code == currencyCodeSelected
}
