/*
 * Passes document type and country catalog updates straight to the repository and exposes its form
 * data flow, adding no logic of its own.
 */
package com.fenleren.hotels.profile.common.travel_document_form.domain

import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.country.domain.model.Country
import com.fenleren.hotels.profile.common.travel_document_form.ui.TravelDocumentFormData
import kotlinx.coroutines.flow.Flow

class TravelDocumentFormService(
    private val travelDocumentFormRepository: TravelDocumentFormRepository
) {

    fun updateDocumentTypeList(documentTypeList: List<CatalogProfileItem>) {
        travelDocumentFormRepository.updateDocumentTypeList(documentTypeList)
    }

    fun updateDocumentCountries(countries: List<Country>) {
        travelDocumentFormRepository.updateDocumentCountries(countries)
    }

    /**
     * A getter, so each read asks the repository again rather than keeping the flow from
     * construction.
     */
    val formDataFlow: Flow<TravelDocumentFormData>
        get() = travelDocumentFormRepository.formDataFlow
}
