/*
 * Helpers that place a not-specified entry at the front of an item or state list; the entry has
 * empty text and is shown through the ppNotSpecified string resource.
 */
@file:JvmName("CatalogProfileItemKt")

package com.fenleren.hotels.common.domain

import com.fenleren.hotels.R
import com.fenleren.hotels.country.domain.model.CountryState

const val NOT_SPECIFIED_ITEM = "not_specified"

fun List<CatalogProfileItem>.appendNotSpecified() =
    listOf(CatalogProfileItem(NOT_SPECIFIED_ITEM, "", null, R.string.ppNotSpecified)) + this

fun List<CountryState>.appendNotSpecifiedState() =
    listOf(CountryState(NOT_SPECIFIED_ITEM, "", R.string.ppNotSpecified)) + this
