/*
 * Bundles the lookup lists a travel document form needs: document types and countries, both empty
 * by default.
 */
package com.fenleren.hotels.profile.common.travel_document_form.ui

import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.country.domain.model.Country

data class TravelDocumentFormData(
    val documentTypeList: List<CatalogProfileItem> = listOf(),
    val countries: List<Country> = listOf()
)
