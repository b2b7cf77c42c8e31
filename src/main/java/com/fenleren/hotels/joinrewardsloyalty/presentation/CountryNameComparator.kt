/*
 * Orders Country values by their name with compareValues, following the natural ordering of name.
 */
package com.fenleren.hotels.joinrewardsloyalty.presentation

import com.fenleren.hotels.country.domain.model.Country

import kotlin.comparisons.compareValues

class CountryNameComparator : Comparator<Country> {
  override fun compare(a: Country, b: Country) = compareValues(a.name, b.name)
}
