/*
 * Extension functions over a list of hotel result view models that derive the filter options
 * (brands, categories, services) and the bounds and prices used by the results page. Each one
 * reads only the hotel data on each entry and returns a new list or value.
 */
@file:JvmName("ResultViewModelKt")

package com.fenleren.hotels.resultspage.list.presenter.viewmodel

import com.fenleren.hotels.common.domain.BrandFilter
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.resultspage.filters.categories.domain.CategoryFilter
import com.fenleren.hotels.resultspage.filters.services.domain.ServiceFilter

fun List<ResultViewModel>.isRecommendedAvailable(): Boolean =
    any { it.hotel.recommendation != null }

/**
 * Keeps the first entry for each brand, then orders the filters by the ordinal of their brandType
 * enum.
 */
fun List<ResultViewModel>.getExistingBrands() = distinctBy { it.hotel.brand }
    .map { BrandFilter(it.hotel.brand) }
    .sortedBy { it.brandType.ordinal }

fun List<ResultViewModel>.getExistingCategories() = flatMap { it.hotel.types.orEmpty() }
    .distinct()
    .map { CategoryFilter(it, false) }

/**
 * Duplicates are dropped after mapping, so they are compared by ServiceFilter equality.
 */
fun List<ResultViewModel>.getExistingServices() =
    flatMap { resultViewModel ->
        resultViewModel.hotel.services.orEmpty().map { ServiceFilter(it, true) }
    }.distinct()

/**
 * Sorts by the comparator and reads the last entry, so the result is 0.0 when the list is empty or
 * the getter returns null.
 */
inline fun List<ResultViewModel>.maxValue(
    comparator: Comparator<ResultViewModel>,
    getter: (ResultViewModel) -> Double?
) = sortedWith(comparator).lastOrNull()?.let(getter) ?: 0.0

inline fun List<ResultViewModel>.minValue(
    comparator: Comparator<ResultViewModel>,
    getter: (ResultViewModel) -> Double?
) = sortedWith(comparator).firstOrNull()?.let(getter) ?: 0.0

/**
 * Only entries with hasCash are considered, and the first one in comparator order wins, so an
 * empty or all-non-cash list gives null.
 */
fun List<ResultViewModel>.getPrice(comparator: Comparator<ResultViewModel>): Price? =
    filter { it.hasCash }.sortedWith(comparator).firstOrNull()?.cashPrice
