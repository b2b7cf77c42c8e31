package com.fenleren.hotels.joinrewardsloyalty.presentation.view

import com.fenleren.hotels.common.domain.LoyaltyLanguage
import com.fenleren.hotels.country.domain.model.Country

/** The text the join form's dropdowns show for a country and for a language. */
internal fun countryDisplayText(country: Country): String = country.name

internal fun languageDisplayText(language: LoyaltyLanguage): String = language.name
