/*
 * Orders LoyaltyLanguage values by their name with compareValues, the same way
 * CountryNameComparator orders countries.
 */
package com.fenleren.hotels.joinrewardsloyalty.presentation

import com.fenleren.hotels.common.domain.LoyaltyLanguage

import kotlin.comparisons.compareValues

class LoyaltyLanguageNameComparator : Comparator<LoyaltyLanguage> {
    override fun compare(a: LoyaltyLanguage, b: LoyaltyLanguage) = compareValues(a.name, b.name)
}
