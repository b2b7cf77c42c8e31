/*
 * Contract for the travel document form's data source: catalogs are pushed in through the update
 * methods, and form data is read back as a flow.
 */
package com.fenleren.hotels.profile.common.travel_document_form.domain

import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.country.domain.model.Country
import com.fenleren.hotels.profile.common.travel_document_form.ui.TravelDocumentFormData
import kotlinx.coroutines.flow.Flow

interface TravelDocumentFormRepository {
    fun updateDocumentTypeList(documentTypeList: List<CatalogProfileItem>)
    fun updateDocumentCountries(countries: List<Country>)

    val formDataFlow: Flow<TravelDocumentFormData>
}
