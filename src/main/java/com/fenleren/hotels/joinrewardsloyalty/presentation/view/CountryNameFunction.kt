/*
 * A function object that turns a Country into its name, for use wherever a (Country) -> String is
 * expected.
 */
package com.fenleren.hotels.joinrewardsloyalty.presentation.view

import com.fenleren.hotels.country.domain.model.Country

private object CountryNameFunction : (Country) -> String {

    override fun invoke(country: Country): String {
        return country.name
    }
}
