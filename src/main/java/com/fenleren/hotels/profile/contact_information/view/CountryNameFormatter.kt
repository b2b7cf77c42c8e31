/*
 * Stateless singleton that turns a Country into display text by returning its name unchanged.
 */
package com.fenleren.hotels.profile.contact_information.view

import com.fenleren.hotels.country.domain.model.Country

@Suppress("FunctionName")
internal object CountryNameFormatter : (Country) -> String {
    override fun invoke(country: Country) = country.name
}
