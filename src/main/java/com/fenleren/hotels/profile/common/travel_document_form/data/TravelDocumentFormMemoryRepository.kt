/*
 * Holds the travel document form's selectable document types and countries in memory as one state
 * flow. Each update copies the current form data with only one list replaced, so setting document
 * types keeps the countries already stored, and the reverse.
 */
package com.fenleren.hotels.profile.common.travel_document_form.data

import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.country.domain.model.Country
import com.fenleren.hotels.profile.common.travel_document_form.domain.TravelDocumentFormRepository
import com.fenleren.hotels.profile.common.travel_document_form.ui.TravelDocumentFormData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class TravelDocumentFormMemoryRepository: TravelDocumentFormRepository {

    private val fieldsData = MutableStateFlow(TravelDocumentFormData())

    override fun updateDocumentTypeList(documentTypeList: List<CatalogProfileItem>) =
        fieldsData.update { it.copy(documentTypeList = documentTypeList) }

    override fun updateDocumentCountries(countries: List<Country>) =
        fieldsData.update { it.copy(countries = countries) }


    /**
     * Returns the backing mutable flow itself, so collectors receive every copy made by the two
     * update methods.
     */
    override val formDataFlow get() = fieldsData


}
